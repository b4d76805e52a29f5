// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit;

/**
 * Minecraft's colour codes: the section sign and one of 0-9, a-f, k-o or r.
 */
public final class ChatColor {
	private ChatColor() {
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] b = textToTranslate.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1) {
				b[i] = '\u00a7';
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
