package view.FX;

import expressions.RegularExpression;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.RowConstraints;

import rGType.CharacterType;
import rGType.Value;

import view.ExprManager;

/**
 * Klasse stellt ein graphisches Panel fuer einen regulaeren Ausdruck dar.
 *
 *
 */
public class RegExprPanel2 extends AbstractRegExpPanel {

	public static final int MAX_COLUMNS_DEFAULT = 5;
	private int maxColumns = MAX_COLUMNS_DEFAULT;

	/**
	 * Erzeugt ein Panel, welches für den uebergebenen regulaeren Ausdruck verwendet wird, um zum Beispiel Hints darstellen zu können.
	 *
	 * @param regExpr
	 *            regular expression from which a panel is to be created
	 */
	public RegExprPanel2(RegularExpression<Character, CharacterType> regExpr) {
		manager = new ExprManager(regExpr, true);
		initialize();

		// Trigger Hint-generation for empty string as input and correct position:
		checkInput(getRegExprInput().getText(), getRegExprInput().getCaretPosition());
	}

	/**
	 * Erzeugt ein Panel, welches für den uebergebenen regulaeren Ausdruck verwendet wird, um zum Beispiel Hints darstellen zu können, mit
	 * dem Unterschied zum vorherigen Konstruktor, dass zusätzlich noch ein Name übergeben wird, welcher im Container vor dem regulaeren
	 * Ausdruck angezeigt wird.
	 *
	 * @param regExpr
	 *            regulaerer Ausdruck, für den ein Panel erzeugt werden soll
	 * @param label
	 *            ein String, mit dem das Label für den regulaeren Ausdruck erzeugt wird.
	 */
	public RegExprPanel2(RegularExpression<Character, CharacterType> regExpr, String label) {
		this(regExpr);
		getNameLabel().setText(label + ": ");
	}

	/**
	 * Erzeugt ein Panel, welches für den uebergebenen regulaeren Ausdruck verwendet wird, um zum Beispiel Hints darstellen zu können, mit
	 * dem Unterschied zum vorherigen Konstruktor, dass zusätzlich ein Anfangswert uebergeben wird, der in das Eingabefeld eingetragen wird;
	 * der Cursor wird an dessen Ende gesetzt.
	 *
	 * @param regExpr
	 *            regulaerer Ausdruck, für den ein Panel erzeugt werden soll
	 * @param label
	 *            ein String, mit dem das Label für den regulaeren Ausdruck erzeugt wird
	 * @param value
	 *            Anfangswert des Eingabefelds
	 */
	public RegExprPanel2(RegularExpression<Character, CharacterType> regExpr, String label, String value) {
		this(regExpr, label);
		// The caret is set explicitly after setText so the caret listener checks the whole initial
		// value as prefix.
		this.requestFocus();
		getRegExprInput().setText(value);
		getRegExprInput().positionCaret(value.length());
	}

	/**
	 * Erzeugt ein Panel, welches für den uebergebenen regulaeren Ausdruck verwendet wird, um zum Beispiel Hints darstellen zu können, mit
	 * einem Namen, welcher im Container vor dem reg. Ausdruck angezeigt wird, und einer maximalen Anzahl Spalten für die Hints.
	 *
	 * @param regExpr
	 *            regulaerer Ausdruck, für den ein Panel erzeugt werden soll
	 * @param label
	 *            ein String, mit dem das Label für den regulaeren Ausdruck erzeugt wird
	 * @param maxColumns
	 *            Maximale Anzahl Spalten, die für die Anzeige der Hints erzeugt werden sollen.
	 */
	public RegExprPanel2(RegularExpression<Character, CharacterType> regExpr, String label, int maxColumns) {
		this(regExpr, label);
		// This is set after the constructors have already laid out hints once with the default
		// column limit, and takes effect at the next refresh.
		this.maxColumns = maxColumns;
	}

	private GridPane hintArea = null;

	/**
	 * In dieser Hint-Area werden die Hints, die aktuell eingeblendet werden, angezeigt, also zum Beispiel irgendwelche Buttons, welche den
	 * Benutzer Vorschläge machen, womit eine weiter zu vervollständigende Eingabe weiter ergänzt werden kann.
	 *
	 * @return Panel, welches die Hint-Area darstellt
	 */
	@Override
	protected GridPane getHintArea() {
		if (hintArea == null) {
			hintArea = new GridPane();
			// Binding to the panel width lets the percentage column widths split the full panel.
			hintArea.prefWidthProperty().bind(widthProperty());
			RowConstraints rowConstraint = new RowConstraints();
			rowConstraint.setPercentHeight(100.0);
			hintArea.getRowConstraints().add(rowConstraint);
		}
		return hintArea;
	}

	/**
	 * Hier werden die Hints sortiert und in Spalten aus HintCards dargestellt. Gibt es mehr Spalten als erlaubt, wird die Anzahl
	 * Zeilen pro Spalte erhöht, bis die maximale Spaltenzahl eingehalten wird.
	 *
	 */
	@Override
	protected void actualizeHints() {
		Set<Value<Character>> hints = manager.getHints();
		String[] sortedHints = new String[hints.size()];
		int currentSortedHintsIndex = 0;
		for (Value<Character> current : hints) {
			sortedHints[currentSortedHintsIndex++] = current.toString();
		}
		// Sorting with String order keeps the cards in a stable order independent of the set.
		Arrays.sort(sortedHints);

		int rows = HintCard.PREF_ENTRIES;
		int columns = 0;
		if (hints.size() > rows) {
			// Ceiling division, e.g. 23 hints with 10 rows give 3 columns.
			columns = hints.size() / rows + (hints.size() % rows > 0 ? 1 : 0);
			// Rows grow one at a time until the columns fit, e.g. 23 hints and at most 2 columns
			// need 12 rows.
			while (columns > maxColumns) {
				rows++;
				columns = hints.size() / rows + (hints.size() % rows > 0 ? 1 : 0);
			}
		}
		else {
			columns = 1;
			// For an empty hint set rows becomes 0 and the loop below adds no cards.
			rows = hints.size();
		}

		getHintArea().getChildren().clear();
		getHintArea().getColumnConstraints().clear();

		int column = 0;
		ColumnConstraints constraint = null;
		for (int i = 0; i < sortedHints.length; i += rows) {
			Set<String> cardHints = new TreeSet<String>();
			for (int j = i; (j < i + rows && j <= sortedHints.length - 1); j++) {
				cardHints.add(sortedHints[j]);
			}
			HintCard hc = new HintCard(cardHints, this);

			constraint = new ColumnConstraints();
			// Integer division, e.g. 3 columns give 33 percent each, so a little width can stay
			// unused.
			constraint.setPercentWidth(100 / columns);

			getHintArea().getColumnConstraints().add(constraint);
			getHintArea().addColumn(column++, hc);
		}
	}
}
