/*
 * Drives the Swing panels on the event dispatch thread. Hint buttons insert at the caret, the rest
 * of a single remaining word is appended, and hint cards split the hints into columns and report
 * each choice once.
 */
package view.Swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static view.Await.await;
import static view.Await.on;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;

import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import example.Example;
import expressions.Alternative;
import expressions.Iteration;
import expressions.RegularExpression;
import expressions.Symbol;

import rGType.CharacterType;

class SwingPanelsTest {

	/**
	 * Runs each task on the Swing event dispatch thread.
	 */
	private static final Executor EDT = EventQueue::invokeLater;

	/**
	 * Alle Komponenten der Klasse im Container, in der Reihenfolge der Anzeige.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		// Collects matches depth first and does not search inside a component that already
		// matches.
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component))
				found.add(type.cast(component));
			else if (component instanceof Container)
				found.addAll(find((Container) component, type));
		}
		return found;
	}

	private static List<String> buttons(Container container) {
		List<String> hints = new ArrayList<String>();
		for (HintButton button : find(container, HintButton.class))
			hints.add(button.getText());
		return hints;
	}

	private static List<List<String>> cards(Container container) {
		List<List<String>> cards = new ArrayList<List<String>>();
		for (HintCard card : find(container, HintCard.class)) {
			List<String> entries = new ArrayList<String>();
			for (int i = 0; i < card.getModel().getSize(); i++)
				entries.add(card.getModel().getElementAt(i));
			cards.add(entries);
		}
		return cards;
	}

	/**
	 * Waehlt einen Eintrag, wie ein Mausklick es tut: erst waehrend, dann nach dem Anpassen der Auswahl.
	 */
	private static Void click(JList<String> list, int index) {
		// A mouse click changes the selection while the value is adjusting and then ends the
		// adjustment, so both kinds of selection event are raised here.
		list.setValueIsAdjusting(true);
		list.setSelectedIndex(index);
		list.setValueIsAdjusting(false);
		return null;
	}

	@Test
	void hintButtonsInsertAtCaretAndCompletionIsAppended() throws Exception {
		RegExprPanel panel = on(EDT, () -> new RegExprPanel(Example.colours()));
		await(EDT, List.of("bl", "g", "red"), () -> buttons(panel));

		// Clicks g, the second of the bl, g and red buttons.
		on(EDT, () -> { find(panel, HintButton.class).get(1).doClick(); return null; });
		await(EDT, List.of("old", "reen"), () -> buttons(panel));

		on(EDT, () -> { panel.notify("r"); return null; });
		await(EDT, "green", () -> panel.getRegExprInput().getText());
		await(EDT, List.of(","), () -> buttons(panel));
		// Once green is complete, the third component of the first inner panel is expected to be
		// green.
		assertEquals(Color.GREEN, on(EDT, () -> ((JPanel) panel.getComponent(0)).getComponent(2).getBackground()));

		// With the caret at 0 the suffix is green, and no single symbol in front of it forms a
		// valid text, so no hints remain.
		on(EDT, () -> { panel.getRegExprInput().setCaretPosition(0); return null; });
		await(EDT, List.of(), () -> buttons(panel));
		on(EDT, () -> { panel.notify("blue"); return null; });
		await(EDT, List.of(","), () -> buttons(panel));
		// blue is inserted at the caret in front of green, and a comma is then the only symbol
		// that joins the two.
		assertEquals("bluegreen", on(EDT, () -> panel.getRegExprInput().getText()));
		// The caret moves past the inserted hint: 0 plus 4 letters gives 4.
		assertEquals(4, on(EDT, () -> panel.getRegExprInput().getCaretPosition()));
	}

	@Test
	void hintCardsInAtMostMaxColumnsInsertTheChosenHintOnce() throws Exception {
		// Twelve symbols, a to l, which the Iteration repeats in any order.
		Symbol<?, ?>[] letters = new Symbol<?, ?>[12];
		for (int i = 0; i < letters.length; i++)
			letters[i] = new Symbol<Character, CharacterType>(new CharacterType((char) ('a' + i)));
		@SuppressWarnings("unchecked")
		RegularExpression<Character, CharacterType> expr = new Iteration<Character, CharacterType>(
				new Alternative<Character, CharacterType>((RegularExpression<Character, CharacterType>[]) letters));

		RegExprPanel2 panel = on(EDT, () -> new RegExprPanel2(expr, "Buchstaben", 2));
		on(EDT, () -> { panel.getRegExprInput().setText("a"); return null; });
		// With at most two columns, the twelve sorted hints go into two cards of six.
		await(EDT, List.of(List.of("a", "b", "c", "d", "e", "f"), List.of("g", "h", "i", "j", "k", "l")), () -> cards(panel));

		on(EDT, () -> click(find(panel, HintCard.class).get(1), 0));
		// Picking g inserts it exactly once, giving ag.
		assertEquals("ag", on(EDT, () -> panel.getRegExprInput().getText()));
	}

	@Test
	void hintCardNotifiesTheChosenHintOnce() throws Exception {
		List<String> notified = new ArrayList<String>();
		HintCard card = on(EDT, () -> new HintCard(new TreeSet<String>(Set.of("a", "b", "c", "d")), notified::add, 12));
		on(EDT, () -> click(card, 1));
		on(EDT, () -> click(card, 3));
		on(EDT, () -> click(card, 0));
		// Each of the three clicks reports its hint once, in click order.
		assertEquals(List.of("b", "d", "a"), notified);
	}
}
