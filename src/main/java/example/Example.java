package example;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import expressions.Alternative;
import expressions.Iteration;
import expressions.RegularExpression;
import expressions.Sequence;
import expressions.Symbol;

import rGType.CharacterType;

/**
 * Beispiel: eine durch Kommas getrennte Liste von Farben, in je zwei Swing- und JavaFX-Panels.
 * Nach "gr" wird die Eingabe zu "green" ergaenzt.
 */
public class Example {

	/**
	 * Ein Ausdruck fuer genau das uebergebene Wort.
	 *
	 * @param word das Wort, mindestens ein Zeichen lang
	 * @return der Ausdruck
	 */
	public static RegularExpression<Character, CharacterType> word(String word) {
		// Builds right-nested sequences: "red" becomes Sequence(r, Sequence(e, d)). An empty
		// string fails at charAt(0).
		RegularExpression<Character, CharacterType> first = new Symbol<Character, CharacterType>(new CharacterType(word.charAt(0)));
		return word.length() == 1 ? first : new Sequence<Character, CharacterType>(first, word(word.substring(1)));
	}

	/**
	 * Der Ausdruck des Beispiels: Farben, durch Kommas getrennt.
	 *
	 * @return der Ausdruck
	 */
	public static RegularExpression<Character, CharacterType> colours() {
		// green and gold share "g", and blue and black share "bl". This is why the hints at the
		// start are "bl", "g" and "red".
		RegularExpression<Character, CharacterType> colour = new Alternative<Character, CharacterType>(
				word("red"), word("green"), word("gold"), word("blue"), word("black"));
		// colour followed by (",", colour)*: at least one colour and no trailing comma.
		return new Sequence<Character, CharacterType>(colour,
				new Iteration<Character, CharacterType>(new Sequence<Character, CharacterType>(word(","), colour)));
	}

	public static void main(String[] args) {
		// One expression instance is shared by all four panels.
		RegularExpression<Character, CharacterType> colours = colours();

		// Swing components are created and shown on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame("Swing");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().setLayout(new GridLayout(2, 1));
				frame.getContentPane().add(new view.Swing.RegExprPanel(colours, "Farben"));
				frame.getContentPane().add(new view.Swing.RegExprPanel2(colours, "Farben", 2));
				frame.setSize(600, 400);
				frame.setVisible(true);
			}
		});

		// Platform.startup starts the JavaFX toolkit and runs the Runnable on its application
		// thread. A second call in the same JVM throws IllegalStateException.
		Platform.startup(new Runnable() {
			public void run() {
				Stage stage = new Stage();
				stage.setTitle("JavaFX");
				// Das Feld mit Anfangswert zuerst: es erhaelt den Fokus und behaelt den Cursor an seinem Ende.
				stage.setScene(new Scene(new VBox(new view.FX.RegExprPanel2(colours, "Farben", "red,"),
						new view.FX.RegExprPanel(colours, "Farben"))));
				stage.show();
			}
		});
	}
}
