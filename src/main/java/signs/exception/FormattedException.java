/*
 * Writes an exception to the server console as color-coded lines: its class name, then its
 * message, its cause's message and its localized message (each only when non-null), then its stack
 * frames numbered from zero.
 */
package signs.exception;

import org.bukkit.Bukkit;

public class FormattedException {
	
	public static void printStackTrace(Exception ex){
		if(ex.getClass() != null){
			Bukkit.getConsoleSender().sendMessage("§6Signs Exception: Type §8= §c" + ex.getClass().getName());
		}
		
		if(ex.getMessage() != null){
			Bukkit.getConsoleSender().sendMessage("§6Signs Exception: Message §8= §c" + ex.getMessage());
		}
		
		if(ex.getCause() != null){
			// Only the cause's message is shown, not its type or its own trace.
			Bukkit.getConsoleSender().sendMessage("§6Signs Exception: Cause §8= §c" + ex.getCause().getMessage());
		}
		
		if(ex.getLocalizedMessage() != null){
			Bukkit.getConsoleSender().sendMessage("§6Signs Exception: LocalizedMessage §8= §c" + ex.getLocalizedMessage());
		}
		
		// Counts the printed frames, so the first frame shows as StackTrace[0].
		int numb = 0;
		for(StackTraceElement t : ex.getStackTrace()){
			if(t == null){
				// A null frame ends the whole listing, not just that entry.
				return;
			}
			
			// frames from this plugin are highlighted in dark red
			if(t.getClassName().contains("signs")){
				Bukkit.getConsoleSender().sendMessage("§6Signs Exception: StackTrace[" + numb + "] §8= §4" + t.toString());
			}else{
				Bukkit.getConsoleSender().sendMessage("§6Signs Exception: StackTrace[" + numb + "] §8= §c" + t.toString());
			}
			numb++;
		}
	}
}
