/*
 * Drives the JavaFX panels from test code, building and reading every node on the JavaFX
 * application thread through Await, and polls where the panel completes the input later.
 */
package view.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static view.Await.await;
import static view.Await.on;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import example.Example;

class FXPanelsTest {

	/**
	 * Runs each task on the JavaFX application thread via Platform.runLater.
	 */
	private static final Executor FX = Platform::runLater;

	@BeforeAll
	static void startPlatform() {
		// The runtime must be running before any JavaFX node is created.
		Platform.startup(() -> {});
	}

	/**
	 * Die Hints der Buttons oder, je HintCard, ihre Liste.
	 */
	private static List<Object> hints(Parent parent) {
		// Walks the node tree depth first, so the hints come out in child order.
		List<Object> hints = new ArrayList<Object>();
		for (Node node : parent.getChildrenUnmodifiable()) {
			if (node instanceof HintButton)
				hints.add(((HintButton) node).getText());
			else if (node instanceof HintCard)
				hints.add(new ArrayList<String>(((HintCard) node).getItems()));
			else if (node instanceof Parent)
				hints.addAll(hints((Parent) node));
		}
		return hints;
	}

	@Test
	void hintButtonsInsertAtCaretAndCompletionIsAppended() throws Exception {
		RegExprPanel panel = on(FX, () -> new RegExprPanel(Example.colours(), "Farben"));
		assertEquals(List.of("bl", "g", "red"), on(FX, () -> hints(panel)));

		// The second of the bl, g and red buttons is g, and firing it inserts g into the empty
		// field.
		on(FX, () -> { ((HintButton) ((Parent) panel.getCenter()).getChildrenUnmodifiable().get(1)).fire(); return null; });
		assertEquals("g", on(FX, () -> panel.getRegExprInput().getText()));
		assertEquals(List.of("old", "reen"), on(FX, () -> hints(panel)));

		on(FX, () -> { panel.notify("r"); return null; });
		// Typing r after g leaves only green, whose rest the panel appends later, hence the
		// polling.
		await(FX, "green", () -> panel.getRegExprInput().getText());
		await(FX, List.of(","), () -> hints(panel));
	}

	@Test
	void hintCardsForStartValue() throws Exception {
		RegExprPanel2 panel = on(FX, () -> new RegExprPanel2(Example.colours(), "Farben", "g"));
		assertEquals(List.of(List.of("old", "reen")), on(FX, () -> hints(panel)));

		// Choosing old in the only card appends it to g.
		on(FX, () -> { ((HintCard) panel.getHintArea().getChildren().get(0)).getSelectionModel().select("old"); return null; });
		assertEquals("gold", on(FX, () -> panel.getRegExprInput().getText()));
		assertEquals(List.of(List.of(",")), on(FX, () -> hints(panel)));
	}
}
