/*
 * Provides the shared base for full-screen canvases: a CommandBar header sits above a scrollable
 * body that subclasses draw through paintContent. paint lays out the header on the first paint
 * only, clears the body, and draws the overlay, then the content shifted by the scroll offsets,
 * then the soft keys. When the platform does not double buffer, it draws into an offscreen image
 * first. Pointer presses go to the soft-key bar and, below the header, are turned into content
 * coordinates for onPointerSelect. Game keys fire the optional direction and fire commands or
 * scroll by one line, and scrollX and scrollY are saved and restored by writeState and readState.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas extends Canvas {
    /**
     * Set by the first paint so that paintHeader and onFirstShow run only once for this canvas.
     */
    private boolean firstPaintDone = false;

    private String title;
    /**
     * Scroll offsets in content pixels. 0,0 puts the top-left of the content just below the
     * header. They are public, so callers and subclasses move them directly.
     */
    public int scrollX = 0;
    public int scrollY = 0;
    public CommandBar softKeys;
    /**
     * Commands fired by game keys in handleKey. When one is null, left, right and fire do nothing,
     * while up and down scroll instead.
     */
    public Command leftCommand;
    public Command rightCommand;
    public Command upCommand;
    public Command downCommand;
    public Command fireCommand;
    /**
     * Used only when isDoubleBuffered is false, and rebuilt whenever the canvas size no longer
     * matches.
     */
    private Image offscreenImage;

    /**
     * Icon height, icon size and minimum button width feed CommandBar.layout in paintHeader.
     * Content height and line height bound scrollDown.
     */
    public abstract int getIconHeight();
    public abstract int getIconSize();
    public abstract int getMinButtonWidth();
    public abstract void onPointerSelect(int xPos, int yPos);
    public abstract void paintContent(Graphics g, int x, int y);
    public abstract int getContentHeight();
    public abstract int getLineHeight();

    public BaseCanvas(String title) {
        super();
        this.title = title;
        this.softKeys = new CommandBar();
    }

    /**
     * paint calls this only on the first paint, before softKeys.totalHeight is read, so overrides
     * must call super to give the bar its size and title.
     */
    public void paintHeader(Graphics g) {
        this.softKeys.layout(this, this.hasPointerEvents(), this.getMinButtonWidth(), this.getIconHeight(), this.getIconSize());
        this.softKeys.setTitle(this.title);
    }

    public void onFirstShow() {
    }

    /**
     * The record is a version byte of 1 followed by two ints, 9 bytes in all. readState reads back
     * the same order.
     */
    public final void writeState(DataOutputStream out) throws IOException {
        out.writeByte(1);
        out.writeInt(this.scrollX);
        out.writeInt(this.scrollY);
    }

    public final void readState(DataInputStream in) throws IOException {
        byte version;
        // Any version other than 1 throws before a field is touched, so the current scroll
        // position is kept.
        if ((version = in.readByte()) != 1) {
            throw new IOException("Invalid BaseCanvas version");
        } else {
            this.scrollX = in.readInt();
            this.scrollY = in.readInt();
        }
    }

    /**
     * A dirty soft-key bar forces a full repaint. Otherwise only the body below the header is
     * redrawn, starting at y = totalHeight.
     */
    public void refresh() {
        if (this.softKeys.dirty) {
            this.repaint();
        } else {
            this.repaint(0, this.softKeys.totalHeight, this.getWidth(), this.getBodyHeight());
        }

    }

    public final void repaintHeader() {
        this.repaint(0, 0, this.getWidth() + 1, this.softKeys.totalHeight);
    }

    public final int getBodyHeight() {
        // Example: a canvas height of 320 with a 40-pixel header leaves a body of 280.
        return this.getHeight() - this.softKeys.totalHeight;
    }

    public final int getBodyWidth() {
        return this.getWidth();
    }

    /**
     * This is the last content row visible, inclusive. With scrollY 100 and a body of 280 it is
     * 379.
     */
    public final int getMaxScrollY() {
        return this.scrollY + this.getBodyHeight() - 1;
    }

    public final int getMaxScrollX() {
        return this.scrollX + this.getBodyWidth() - 1;
    }

    /**
     * Gives the screen y of content row y. Row 150 with scrollY 100 and a 40-pixel header maps to
     * 90.
     */
    public final int toContentY(int y) {
        return y - this.scrollY + this.softKeys.totalHeight;
    }

    /**
     * Scrolls the least amount that shows rows top..bottom inclusive. The top check compares
     * against the offset after the first adjustment and runs last, so a row taller than the body
     * ends up aligned by its top.
     */
    public final void ensureRowVisible(int top, int bottom) {
        int maxY = this.getMaxScrollY();
        // Example: body 280 and scrollY 0 give maxY 279. Rows 300..350 then add 71 to reach
        // scrollY 71, which shows rows 71..350.
        if (bottom > maxY) {
            this.scrollY += bottom - maxY;
        }

        if (top < this.scrollY) {
            this.scrollY -= this.scrollY - top;
        }

    }

    /**
     * A span wider than the body snaps scrollX to left. Otherwise it scrolls right just enough to
     * show right, and the left test uses the offset from before that step. Example: width 240,
     * scrollX 0 and span 250..300 give maxX 239 and scrollX 61.
     */
    public final void ensureColumnVisible(int left, int right) {
        int oldScrollX = this.scrollX;
        int maxX = this.getMaxScrollX();
        if (right - left + 1 > this.getBodyWidth()) {
            this.scrollX = left;
        } else {
            if (right > maxX) {
                this.scrollX += right - maxX;
            }

            if (left < oldScrollX) {
                this.scrollX -= oldScrollX - left;
            }

        }
    }

    public final void scrollDown() {
        this.scrollY += this.getLineHeight();
        if (this.scrollY > this.getContentHeight()) {
            this.scrollY -= this.getLineHeight();
        }

        this.repaint();
    }

    public final void scrollToTop() {
        // This does not repaint; callers repaint or refresh afterwards.
        this.scrollY = 0;
    }

    public final void scrollUp() {
        // Clamped at 0, so repeated Up presses at the top leave scrollY at 0.
        this.scrollY -= this.getLineHeight();
        if (this.scrollY < 0) {
            this.scrollY = 0;
        }

        this.repaint();
    }

    public final void paint(Graphics g) {
        Graphics screenGraphics = null;
        // without native double buffering, draw into an offscreen image first
        if (!this.isDoubleBuffered()) {
            // The buffer is rebuilt when it is missing or when the canvas size has changed since
            // it was made.
            if (this.offscreenImage == null || this.offscreenImage.getHeight() != this.getHeight() || this.offscreenImage.getWidth() != this.getWidth()) {
                this.offscreenImage = Image.createImage(this.getWidth(), this.getHeight());
            }

            // Keeps the real screen graphics. Everything below draws into the image until the
            // final drawImage.
            screenGraphics = g;
            g = this.offscreenImage.getGraphics();
        }

        // Remembers this pass so that onFirstShow runs only after the soft keys are painted.
        boolean firstPaint = false;
        if (!this.firstPaintDone) {
            this.paintHeader(g);
            this.firstPaintDone = true;
            firstPaint = true;
        }

        // The body starts under the header. It is filled white, then the colour is reset to black
        // before the overlay and content are drawn.
        int top = this.softKeys.totalHeight;
        g.setColor(16777215);
        g.fillRect(0, top, this.getWidth(), this.getHeight() - top);
        g.setColor(0);
        this.paintOverlay(g);
        // The negative offsets put content point (scrollX, scrollY) at the top-left of the body.
        this.paintContent(g, -this.scrollX, -this.scrollY + top);
        // The soft keys are painted last, so they cover anything the content drew into the header
        // band.
        this.softKeys.paint(g);
        if (firstPaint) {
            this.onFirstShow();
        }

        if (!this.isDoubleBuffered()) {
            screenGraphics.drawImage(this.offscreenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

    }

    public void paintOverlay(Graphics g) {
    }

    /**
     * Each command is registered with both the platform Canvas and the soft-key bar; removeCommand
     * undoes both.
     */
    public final void addCommand(Command cmd) {
        super.addCommand(cmd);
        this.softKeys.addCommand(cmd);
    }

    public final void removeCommand(Command cmd) {
        super.removeCommand(cmd);
        this.softKeys.removeCommand(cmd);
    }

    /**
     * Clears only the soft-key bar. Commands registered with Canvas stay.
     */
    public final void resetButtons() {
        this.softKeys.clearCommands();
    }

    public final void pointerReleased(int x, int y) {
        this.softKeys.handleRelease(x, y);
    }

    public final void pointerPressed(int x, int y) {
        // Every press reaches the bar first. Presses below the header are also turned into content
        // coordinates: y 100 with a 40-pixel header and scrollY 60 gives content y 120.
        this.softKeys.handlePress(x, y);
        if (y > this.softKeys.totalHeight) {
            int contentX = x + this.scrollX;
            int contentY = y + this.scrollY;
            if (this.softKeys.totalHeight > 0) {
                contentY -= this.softKeys.totalHeight;
            }

            this.onPointerSelect(contentX, contentY);
        }
    }

    public final void setCommandListener(CommandListener listener) {
        // The bar keeps the listener, and handleKey reads it from there. Without it, no game-key
        // command fires.
        super.setCommandListener(listener);
        this.softKeys.listener = listener;
    }

    public final void keyPressed(int keyCode) {
        this.handleKey(keyCode);
    }

    public final void keyRepeated(int keyCode) {
        // Shares the pressed path, so holding Up or Down keeps scrolling.
        this.handleKey(keyCode);
    }

    // maps game keys to the assigned commands, or scrolls when no command is set
    private void handleKey(int keyCode) {
        int gameAction = this.getGameAction(keyCode);
        CommandListener listener = this.softKeys.listener;

        // Up and Down fall back to scrolling when the command or the listener is missing. Left,
        // right and fire do nothing in that case.
        switch(gameAction) {
            case Canvas.UP:
                if (this.upCommand != null && listener != null) {
                    listener.commandAction(this.upCommand, this);
                } else {
                    this.scrollUp();
                }
                break;
            case Canvas.LEFT:
                if (this.leftCommand != null && listener != null) {
                    listener.commandAction(this.leftCommand, this);
                }
                break;
            case Canvas.RIGHT:
                if (this.rightCommand != null && listener != null) {
                    listener.commandAction(this.rightCommand, this);
                }
                break;
            case Canvas.DOWN:
                if (this.downCommand != null && listener != null) {
                    listener.commandAction(this.downCommand, this);
                } else {
                    this.scrollDown();
                }
                break;
            case Canvas.FIRE:
                if (this.fireCommand != null && listener != null) {
                    listener.commandAction(this.fireCommand, this);
                }
        }

    }
}
