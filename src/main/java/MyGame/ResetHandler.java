package MyGame;

public final class ResetHandler {
	AppContext owner;
	
	public ResetHandler(AppContext constructor)
	{
		owner = constructor;
	}
	
	public final void onShow()
	{
		// reset
		AppContext.resetCounter=0;
	}
	
	public final void onHide()
	{
		// reset
		AppContext.resetCounter=0;
	}

}
