import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for the tests: a code base folder and page parameters given as name=value.
 */
public class AppletHost implements AppletStub
{
	URL codeBase;
	Map<String, String> parameters=new HashMap<String, String>();

	public static Applet3 start(Path folder, String... params) throws Exception
	{
		AppletHost host=new AppletHost();
		host.codeBase=folder.toAbsolutePath().toUri().toURL();
		for(String param : params)
		{
			host.parameters.put(param.substring(0, param.indexOf('=')), param.substring(param.indexOf('=')+1));
		}
		Applet3 applet=new Applet3();
		applet.setStub(host);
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
