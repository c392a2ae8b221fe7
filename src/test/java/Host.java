/*
 * Builds a PDirect for tests. One dynamic proxy acts as both its stub and its context, and the
 * last showStatus text is kept in status. The applet is then placed in a visible Frame before init
 * runs.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

// Joins a PDirect as javaws does: an AppletStub and AppletContext (parameters, showStatus), a shown Frame, then init().
class Host
{
	static String status;

	static PDirect start(int height, String... params)
	{
		Map<String,String> p = new HashMap<String,String>();
		// Arguments are read as name, value pairs, so an odd count makes params[i+1] throw.
		for (int i=0; i<params.length; i+=2) p.put(params[i], params[i+1]);
		Object stub = Proxy.newProxyInstance(Host.class.getClassLoader(),
			new Class<?>[] {AppletStub.class, AppletContext.class}, (o, m, a) -> {
				if (m.getName().equals("showStatus")) status = (String) a[0];
				// getAppletContext returns the proxy itself, so context calls come back to this
				// same handler; every other method gets null.
				return m.getName().equals("getParameter") ? p.get(a[0]) : m.getName().equals("getAppletContext") ? o : null;
			});
		PDirect ap = new PDirect();
		ap.setStub((AppletStub) stub);
		Frame f = new Frame();
		f.setLayout(null);
		ap.setSize(256, height);
		f.add(ap);
		f.setSize(300, height+50);
		f.setVisible(true);
		ap.init();
		return ap;
	}
}
