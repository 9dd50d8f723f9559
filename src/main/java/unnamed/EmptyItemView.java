/*
 * Item view with no drawing and no input: it is not focusable, handles no keys and paints nothing.
 * It reports the owner Form's caption as its text and zeroes the owner's offsetX and offsetY on
 * reset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EmptyItemView implements Editable
{
	private final Form owner;
	
	protected EmptyItemView(Form owner)
	{
		this.owner = owner;
	}
	
	public final Command2 getLayout()
	{
		return null;
	}
	
	public final String getText()
	{
		return owner.getCaption();
	}
	
	public final boolean isFocusable()
	{
		return false;
	}
	
	public final boolean handlesKey(final int key)
	{
		return false;
	}
	
	public final void paint(final Graphics g)
	{}
	
	public final void reset()
	{
		owner.offsetX = owner.offsetY = 0;
	}
	
	public final void repaint()
	{
		owner.refresh(owner.x);
	}
}
