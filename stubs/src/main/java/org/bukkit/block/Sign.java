// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.block;

/**
 * A copy of a sign's lines; update() writes them to the block while it is still a sign.
 */
public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	public boolean update() {
		if (!block.isSign()) {
			return false;
		}
		System.arraycopy(lines, 0, block.lines, 0, 4);
		return true;
	}
}
