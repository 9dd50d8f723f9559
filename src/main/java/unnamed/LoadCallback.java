/*
 * Finishes a page load the same way on success or failure. Flag bit 1 or bit 2 resets the page
 * state; bit 1 also marks every screen item dirty, and bit 2 marks the view dirty. Resources are
 * then released and pendingUrl is cleared, and a repaint is requested whenever a screen exists.
 */
package unnamed;

import com.rennedor.util.ResponseListener;

public final class LoadCallback implements ResponseListener
{
	private final HtmlElement page;
	private int			   flags	= 1;
	
	public LoadCallback(HtmlElement page, int flags)
	{
		this.page = page;
		
		this.flags = flags;
	}
	
	private void finish()
	{
		boolean relayout = (flags & 1) == 1, repaint = (flags & 2) == 2;
		
		if (relayout || repaint)
			page.resetState();
		
		page.releaseResources();
		
		page.pendingUrl = null;
		
		final ScreenView screen;
		if ((screen = page.getScreen()) != null)
		{
			if (relayout)
				screen.markAllDirty();
			if (repaint)
				screen.markViewDirty();
			screen.requestRepaint();
		}
	}
	
	public final void onResponse(final Object request, final Object context, final int responseCode, final byte[] body)
	{
		finish();
	}
	
	public final void onFailure(final Object request, final Object context, final Throwable error)
	{
		finish();
	}
}
