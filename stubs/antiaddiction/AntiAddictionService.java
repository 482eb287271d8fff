/*
 * Stand-in for the anti-addiction web service, which cannot be had here: a small HTTP server on
 * this machine that answers the two GET requests of AntiAddictionSDK from each user's kept state
 * and the clock.
 */
package antiaddiction;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

/**
 * Users are kept by the id that each request names. A user without real-name auth may play an hour
 * a day and may not pay; an authenticated minor may play an hour and a half a day, with recharge
 * limits by age; an adult has no limit. Amounts are in hundredths.
 */
public class AntiAddictionService implements HttpHandler {
	private static final long GUEST_SECONDS = 3600;
	private static final long MINOR_SECONDS = 5400;
	private static final long NO_LIMIT = Integer.MAX_VALUE;

	private final String appKey;
	private final HttpServer server;
	private final Map<String, Player> players = new HashMap<String, Player>();

	private static class Player {
		int authType = 1;
		int age;
		long day;
		long dayOnlineTime;
		long lastSeen;
	}

	public AntiAddictionService(int port, String appKey) throws IOException {
		this.appKey = appKey;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/antiaddiction/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String path = exchange.getRequestURI().getPath();
		long now = System.currentTimeMillis() / 1000;
		String answer;
		try {
			if (path.endsWith("/getAntiAddictionData")
					&& signed(query, "app_id", "time", "user_id", "main_channel")) {
				answer = antiData(player(query.get("user_id"), now), now);
			} else if (path.endsWith("/updateUserAuthType")
					&& signed(query, "app_id", "time", "user_name", "main_channel", "auth_type", "age")) {
				Player player = player(query.get("user_name"), now);
				player.authType = Integer.parseInt(query.get("auth_type"));
				player.age = Integer.parseInt(query.get("age"));
				if (query.containsKey("day_online_time")) {
					player.dayOnlineTime = Long.parseLong(query.get("day_online_time"));
				}
				answer = antiData(player, now);
			} else {
				answer = "{\"code\":1,\"msg\":\"unknown request or bad sign\"}";
			}
		} catch (NumberFormatException e) {
			answer = "{\"code\":2,\"msg\":\"bad parameter\"}";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The sign is the MD5 of the named values in order, then the app key. */
	private boolean signed(Map<String, String> query, String... names) {
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			if (!query.containsKey(name)) {
				return false;
			}
			sb.append(query.get(name));
		}
		sb.append(appKey);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest)).equals(query.get("sign"));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The user's online time grows by the time between two requests of one day. */
	private Player player(String id, long now) {
		Player player = players.get(id);
		if (player == null) {
			player = new Player();
			player.lastSeen = now;
			players.put(id, player);
		}
		long today = LocalDate.now().toEpochDay();
		if (player.day != today) {
			player.day = today;
			player.dayOnlineTime = 0;
			player.lastSeen = now;
		}
		player.dayOnlineTime += now - player.lastSeen;
		player.lastSeen = now;
		return player;
	}

	private String antiData(Player player, long now) {
		boolean adult = player.authType == 2 && player.age >= 18;
		long endOfDay = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
		long leftOnlineTime = adult ? endOfDay - now
				: Math.max(0, (player.authType == 2 ? MINOR_SECONDS : GUEST_SECONDS) - player.dayOnlineTime);
		long singleRecharge = 0;
		long leftRecharge = 0;
		if (adult) {
			singleRecharge = NO_LIMIT;
			leftRecharge = NO_LIMIT;
		} else if (player.authType == 2 && player.age >= 16) {
			singleRecharge = 10000;
			leftRecharge = 40000;
		} else if (player.authType == 2 && player.age >= 8) {
			singleRecharge = 5000;
			leftRecharge = 20000;
		}
		return String.format("{\"code\":0,\"antiData\":{\"age\":%d,\"authType\":%d,\"leftOnlineTime\":%d,"
				+ "\"nowTimestamp\":%d,\"offlineTimestamp\":%d,\"singleRecharge\":%d,\"leftRecharge\":%d,"
				+ "\"recharge\":0,\"isPlayingTime\":%b}}", player.age, player.authType, leftOnlineTime, now,
				now + leftOnlineTime, singleRecharge, leftRecharge, leftOnlineTime > 0);
	}
}
