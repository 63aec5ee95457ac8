// Stand-in for the Blogger JSON feed server behind the feedNN.example hosts that MainActivity
// reads, which cannot be had here. It serves HTTPS on 127.0.0.1:443 with the certificate in
// stubs/feed.p12 (the trust store that the build names) and builds each host's feed from the
// posts kept in the data folder named by the system property feed.data (default
// stubs/feed-sample): HOST.json, a JSON array of posts with a title, a content and an optional
// thumbnail URL. Any other path is a file from that folder.
package blogger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedServer
{
	private static boolean started;

	/** Starts the server once; later calls return at once. */
	public static synchronized void start() throws Exception
	{
		if(started)
			return;
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try(InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore")))
		{
			store.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", FeedServer::handle);
		server.start();
		started = true;
	}

	static void handle(HttpExchange exchange) throws IOException
	{
		File folder = new File(System.getProperty("feed.data", "stubs/feed-sample"));
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		File file = new File(folder, path);
		byte[] body;
		if(path.equals("/feeds/posts/default"))
			body = feed(new File(folder, host + ".json"), maxResults(exchange.getRequestURI().getQuery())).getBytes(StandardCharsets.UTF_8);
		else if(file.isFile())
			body = Files.readAllBytes(file.toPath());
		else
		{
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		try(OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	/** The query's max-results, or 25 where it gives none, as the real feed does. */
	static int maxResults(String query)
	{
		for(String pair : query == null ? new String[0] : query.split("&"))
			if(pair.startsWith("max-results="))
				return Integer.parseInt(pair.substring("max-results=".length()));
		return 25;
	}

	/** The feed of all the posts in the file (none where there is no file), holding the first max of them. */
	static String feed(File posts, int max) throws IOException
	{
		try
		{
			JSONArray all = posts.isFile() ? new JSONArray(new String(Files.readAllBytes(posts.toPath()), StandardCharsets.UTF_8)) : new JSONArray();
			JSONArray entries = new JSONArray();
			for(int i = 0; i < Math.min(max, all.length()); i++)
			{
				JSONObject post = all.getJSONObject(i);
				// Entries carry only title, content and an optional media$thumbnail; real Blogger
				// feed entries also carry fields such as id, published, author and link.
				JSONObject entry = new JSONObject()
					.put("title", new JSONObject().put("$t", post.getString("title")))
					.put("content", new JSONObject().put("$t", post.getString("content")));
				if(post.has("thumbnail"))
					entry.put("media$thumbnail", new JSONObject().put("url", post.getString("thumbnail")));
				entries.put(entry);
			}
			// The feed holds only totalResults and entry, while the Blogger feed also carries the
			// blog's title, links and paging fields such as startIndex.
			JSONObject feed = new JSONObject()
				.put("openSearch$totalResults", new JSONObject().put("$t", String.valueOf(all.length())))
				.put("entry", entries);
			return new JSONObject().put("feed", feed).toString();
		}
		catch(JSONException e)
		{
			throw new IOException(e);
		}
	}
}
