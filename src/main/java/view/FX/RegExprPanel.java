package view.FX;

import expressions.RegularExpression;

import java.util.List;
import java.util.Vector;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;

import rGType.CharacterType;
import rGType.Value;

import view.ExprManager;

/**
 * Klasse stellt ein graphisches Panel für einen regulaeren Ausdruck dar.
 *
 *
 */
public class RegExprPanel extends AbstractRegExpPanel{

	/**
	 * Creates a panel which is dedicated to your regular Expression.
	 *
	 * @param regExpr regular Expression from which a panel is to be created
	 *
	 */
	public RegExprPanel(RegularExpression<Character, CharacterType> regExpr) {
		// The flag true enables extended hints, so buttons can offer a whole forced continuation
		// rather than a single symbol.
		manager = new ExprManager(regExpr, true);
		initialize();

		// Trigger Hint-generation for empty string as input and correct position:
		checkInput(getRegExprInput().getText(), getRegExprInput().getCaretPosition());
	}

	public RegExprPanel(RegularExpression<Character, CharacterType> regExpr, String label) {
		this(regExpr);
		getNameLabel().setText(label + ": ");
	}

	@Override
	protected void initialize(){
		super.initialize();
		BorderPane.setMargin(getCenter(), new Insets(0, 8, 3, 8));
	}

	private FlowPane hintArea = null;

	/**
	 * Area in which the hint buttons are shown.
	 *
	 */
	@Override
	protected FlowPane getHintArea() {
		if (hintArea == null) {
			hintArea = new FlowPane(10, 8);
			hintArea.setAlignment(Pos.CENTER);
		}
		return hintArea;
	}

	/**
	 * Hint-area is redrawn by deleting all visible buttons and constructing
	 * all of them again.
	 *
	 */
	@Override
	protected void actualizeHints(){
		List<String> hints = new Vector<String>();
		for ( Value<Character> current: manager.getHints())
			hints.add(current.toString());

		// All buttons are rebuilt from scratch, so none from the previous caret position remain.
		getHintArea().getChildren().clear();
		for ( String current: hints)
			getHintArea().getChildren().add(new HintButton(current, this));
	}
}
