package unnamed;

public final class ButtonControl extends Form
{
	
	public ButtonControl()
	{
		// Unlike the three-argument constructor, this one leaves type unset and uses no style.
		super("button", "", null);
	}
	
	public ButtonControl(final String type, final String value, final Command2 style)
	{
		super(type, value, style);
		// Sets type after super returns, so the base constructor sees the type it started with.
		this.type = "BUTTON";
	}
	
	protected final void createChildren()
	{
		// Rendering is handed to ButtonRenderer instead of the default form renderer.
		renderer = new ButtonRenderer(this);
	}
}
