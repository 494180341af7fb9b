/*
 * Stand-in for a browser's applet host, which no longer exists for this JDK. It is not part of
 * the program: it only plays the host's part so that Applet3 can run. The code base is a folder
 * (first argument, target/classes when none is given), and name=value arguments are the page's
 * <param> tags. Run it with Java's single-file launch:
 *   java -cp target/classes stubs/AppletViewer.java [folder] [bgColor=336699 ...]
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AppletViewer implements AppletStub
{
	URL codeBase;
	Map<String, String> parameters=new HashMap<String, String>();

	public static void main(String[] args) throws Exception
	{
		Applet3 applet=start(args);
		Frame frame=new Frame("Applet3");
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		frame.add(applet);
		frame.setSize(700, 600);
		frame.setVisible(true);
	}

	/**
	 * Creates the applet on the code base and parameters that the arguments give, and calls init()
	 * and start() as a host does.
	 */
	static Applet3 start(String[] args) throws Exception
	{
		AppletViewer stub=new AppletViewer();
		String folder="target/classes";
		for(String arg : args)
		{
			int eq=arg.indexOf('=');
			if(eq<0) folder=arg;
			else stub.parameters.put(arg.substring(0, eq), arg.substring(eq+1));
		}
		stub.codeBase=new File(folder).getAbsoluteFile().toURI().toURL();

		Applet3 applet=new Applet3();
		applet.setStub(stub);
		applet.init();
		applet.start();
		return applet;
	}

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		return codeBase;
	}

	public URL getCodeBase()
	{
		return codeBase;
	}

	public String getParameter(String name)
	{
		return parameters.get(name);
	}

	public AppletContext getAppletContext()
	{
		return null;
	}

	public void appletResize(int width, int height)
	{
	}
}
