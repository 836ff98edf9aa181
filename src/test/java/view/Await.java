package view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Liest Werte der Panels auf deren Oberflaechen-Thread und wartet auf die Ergebnisse ihrer nachgereichten Pruefungen.
 */
public class Await {

	/**
	 * Fuehrt die Aktion auf dem Thread aus und gibt ihr Ergebnis zurueck.
	 */
	public static <T> T on(Executor thread, Supplier<T> action) throws Exception {
		// Waits at most ten seconds. A timeout throws TimeoutException and the test fails.
		return CompletableFuture.supplyAsync(action, thread).get(10, TimeUnit.SECONDS);
	}

	/**
	 * Liest den Wert auf dem Thread, bis er dem erwarteten gleicht, hoechstens fuenf Sekunden lang.
	 */
	public static <T> void await(Executor thread, T expected, Supplier<T> actual) throws Exception {
		T value = on(thread, actual);
		// 100 tries with 50 ms pauses give about five seconds, plus the time each read takes on
		// the thread.
		for (int i = 0; i < 100 && !expected.equals(value); i++) {
			Thread.sleep(50);
			value = on(thread, actual);
		}
		assertEquals(expected, value);
	}
}
