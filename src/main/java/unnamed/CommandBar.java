package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The title and the command buttons drawn at the top of the canvas.
 * 
 */
public final class CommandBar {
	/**
	 * One font is shared by all bars; setTitle and paint both measure with it, so the centring
	 * stays consistent.
	 */
	private static Font titleFont = Font.getFont(
		Font.FACE_PROPORTIONAL,
		Font.STYLE_PLAIN,
		Font.SIZE_MEDIUM
	);

	/**
	 * Stays -1 until layout runs; paint and handleRelease use it only when active, which layout sets
	 * at the same time.
	 */
	private int itemSize = -1;
	private int textX;
	public int totalHeight;
	private int menuTop;
	private int titleHeight;
	private String title;

	public CommandListener listener;
	private boolean active;
	public boolean dirty;
	private Canvas canvas;

	private Vector commands;


	public CommandBar() {
		title = "";
		dirty = true;
		commands = new Vector();
	}

	/**
	 * Must run before setTitle with a non-empty title, because setTitle reads the canvas width. A
	 * minButtonWidth of 0 makes the divisor below zero and throws ArithmeticException.
	 */
	public final void layout(Canvas canvas, boolean active, int minButtonWidth, int iconHeight, int iconSize) {
		this.canvas       = canvas;
		this.active       = active;
		if (this.active) {
			// The button row is one and a half icon heights tall, e.g. iconHeight 16 gives 24.
			menuTop       = iconHeight * 3 / 2;
			// Work out how wide the buttons should be.
			itemSize       = this.canvas.getWidth() / (minButtonWidth * 3 / 2);
			// Buttons never get narrower than the icon plus a 2-pixel margin. For example, width
			// 240 and minButtonWidth 40 give 240 / 60 = 4, which iconSize 16 raises to 18.
			if (itemSize < iconSize + 2) {
				itemSize   = iconSize + 2;
			}
		} else {
			menuTop       = 0;
			itemSize      = 0;
		}
		// setTitle recomputes this same sum, so either call can come last.
		totalHeight = menuTop + titleHeight;
	}

	// ------------
	// Exported methods.
	public final void setTitle(String title) {
		this.title = title;
		// Work out how the window title will be laid out.
		if (this.title == null || this.title.length() == 0) {
			this.titleHeight = 0;
		} else {
			this.titleHeight = titleFont.getHeight();
			// Centres the title, e.g. canvas 240 and text 100 give 70. A title wider than the
			// canvas is pinned to the left edge.
			this.textX  = (this.canvas.getWidth() - titleFont.stringWidth(this.title)) / 2;
			if (this.textX < 0) {
				this.textX = 0;
			}
		}
		this.totalHeight = this.menuTop + this.titleHeight;
		this.dirty = true;
	}

	/**
	 * Paints the title bar and the command buttons.
	 */
	public final void paint(Graphics g) {
		// Compute gradient step between each row.
		int clipX  = g.getClipX();
		int clipW = g.getClipWidth();
		// Blue fades from 255 toward 0 down the bar. It is kept scaled by 10 so the per-row step
		// keeps a decimal, e.g. height 30 gives d = 85 and rows 255, 246, 238 and so on. The guard
		// avoids dividing by zero.
		if (totalHeight > 0) {
			int dark = 10;
			int r0 = 255 * dark;
			int d = r0/totalHeight;
			for (int r = 0; r < totalHeight; r++) {
				g.setColor(0, 0, r0/10);
				g.drawLine(clipX, r, clipW, r);
				r0 -= d;
			}
		}
		if (titleHeight > 0) {
			g.setColor(0xffffff);
			g.setFont(titleFont);
			g.drawString(title, textX, 0, Graphics.TOP | Graphics.LEFT);
		}

		// If the command buttons are inactive, bail out
		if (!active) {
			return;
		}

		// Draw each of the command buttons.
		for (int i = 0, x = 0; i < commands.size(); i++) {
			Command c = (Command)commands.elementAt(i);
			// Commands that are not ImageButtons, or have no icon, are neither drawn nor given
			// space.
			if ((c instanceof ImageButton)) {
				ImageButton button = (ImageButton)c;
				if (button.hasIcon()) {
					if (button.spaceBefore) {
						x += itemSize;
					}
					button.x = x;
					button.y = titleHeight + 1;
					button.width = itemSize;
					button.height = menuTop - 3;
					button.paint(canvas, g);
					x += itemSize;
					if (button.spaceAfter) {
						x += itemSize;
					}
				}
			}
		}
		// Only reached when active; an inactive bar returns early and leaves dirty as it was.
		dirty = false;
	}

	/**
	 * Adds the given Command to the menu bar.
	 * @param command a Command.
	 */
	public final void addCommand(Command command) {
		commands.addElement(command);
		dirty = true;
	}

	/**
	 * Removes the given Command.
	 * @param c a Command.
	 */
	public final void removeCommand(Command c) {
		commands.removeElement(c);
		dirty = true;
	}

	/**
	 * Removes all Commands.
	 */
	public final void clearCommands() {
		// Reads the last element each pass, so the loop ends only if canvas.removeCommand takes c
		// out of this vector.
		while (commands.size() > 0) {
			Command c = (Command)commands.elementAt(commands.size() - 1);
			canvas.removeCommand(c);
		}
		dirty = true;
	}

	/**
	 * Notifies the menu bar that the screen has been tapped.
	 * @param x the x-coordinate of the tap.
	 * @param y the y-coordinate of the tap.
	 */
	public final void handleRelease(int x, int y) {
		if (!active) {
			return;
		}
		// If several buttons claim the point, the last one in list order is reported, and the
		// listener gets one call.
		ImageButton btn = null;
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command)commands.elementAt(i);
			if ((c instanceof ImageButton)) {
				ImageButton button = (ImageButton)c;
				if (button.hasIcon()) {
					if (button.handleRelease(x, y, canvas)) {
						btn = button;
					}
				}
			}
		}
		if (btn != null) {
			dirty = true;
			// With no listener the press still marks the bar dirty for repaint.
			if (listener != null) {
				listener.commandAction(btn, canvas);
			}
		}
	}

	public final void handlePress(int x, int y) {
		if (!active) {
			return;
		}
		ImageButton btn = null;
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command)commands.elementAt(i);
			if ((c instanceof ImageButton)) {
				ImageButton button = (ImageButton)c;
				if (button.hasIcon()) {
					if (button.handlePress(x, y, canvas)) {
						btn = button;
					}
				}
			}
		}
		if (btn != null) {
			dirty = true;
			if (listener != null) {
				listener.commandAction(btn, canvas);
			}
		}
	}
}
