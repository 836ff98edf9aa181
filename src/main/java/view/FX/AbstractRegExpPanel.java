package view.FX;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.paint.Color;

import rGType.Value;

import view.ExprManager;
import view.HintListener;

/**
 * Abstrakte Basisklasse für graphische Panels für regulaere Ausdruecke.
 * Enthält alles, was nicht abhängig von der Art der Darstellung der HintArea ist.
 *
 *
 */
public abstract class AbstractRegExpPanel extends BorderPane  implements HintListener{

	protected ExprManager manager;

	/**
	 * Wir reagieren auf die Positionsänderungen des Cursors
	 * in unserem regulaeren Ausdruck, um entsprechend Hints anzuzeigen.
	 *
	 *
	 */
	protected class CaretListener implements ChangeListener<Number>{
		@Override
		public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
			int pos = newValue.intValue();
			// A caret position of -1 is skipped so no check runs without a valid cursor position.
			if ( pos != -1) {
				String text = getRegExprInput().getText();
				checkInput(text, pos);
			}
		}
	}
	protected CaretListener caretListener = null;
	protected boolean backSpaceTyped = false;

	protected void initialize(){
		this.setTop(getInputArea2());
		this.setCenter(getHintArea());
	}

	protected abstract Node getHintArea();

	protected HBox inputArea2 = null;

	protected HBox getInputArea2() {
		if (inputArea2 == null) {
			inputArea2 = new HBox(10);
			inputArea2.setAlignment(Pos.BASELINE_LEFT);
			inputArea2.setPadding(new Insets(10));

			inputArea2.getChildren().add(getNameLabel());
			inputArea2.getChildren().add(getRegExprInput());
			inputArea2.getChildren().add(getOkVisualizer());
			HBox.setHgrow(getRegExprInput(), Priority.ALWAYS);
		}
		return inputArea2;
	}

	private TextField regExprInput = null;
	/**
	 * This text field holds the string which is the incomplete expression of the
	 * user up to now.
	 *
	 */
	public TextField getRegExprInput() {
		if ( regExprInput == null) {
			 regExprInput = new TextField("") {
				 /**
				  * Verhindert das Markieren von Text: die Auswahl wird
				  * immer auf die Ankerposition reduziert.
				  */
				@Override
				public void selectRange(int anchor, int caretPosition) {
					// Collapsing every selection to the anchor keeps the caret a single point,
					// which the prefix/suffix split relies on.
					super.selectRange(anchor, anchor);
				}
			 };
			 caretListener = new CaretListener();
			 regExprInput.caretPositionProperty().addListener(caretListener);
			// Register keys with special meaning:
			 regExprInput.setOnKeyPressed(new EventHandler<KeyEvent>() {
				@Override

				public void handle(KeyEvent event) {
					// Remember whether backspace was pressed so that the input
					// is not completed automatically afterwards:
					backSpaceTyped = event.getCode() == KeyCode.BACK_SPACE;
				}
			});
		}
		return regExprInput;
	}

	/**
	 * Reaction to pressing one of the Buttons representing the elements of the current hint-set.
	 * These elements are inserted into the regular expression directly at the current cursor-position.
	 */
	@Override
	public void notify(String hint) {
		// The listener is removed while the text is replaced so setText does not trigger a check
		// at a transient caret position.
		getRegExprInput().caretPositionProperty().removeListener(caretListener);
		int position = getRegExprInput().getCaretPosition();
		String text = getRegExprInput().getText();
		String newText = text.substring(0, position) + hint + text.substring(position);
		getRegExprInput().setText(newText);
		getRegExprInput().caretPositionProperty().addListener(caretListener);
		// Re-adding the listener before moving the caret makes this move run exactly one check,
		// with the caret after the inserted hint.
		getRegExprInput().positionCaret(position + hint.length());
		getRegExprInput().requestFocus();
	}

	protected void checkInput(String text, int position){
		// Throws StringIndexOutOfBoundsException if position is greater than the text length.
		String prefix = text.substring(0, position);
		String suffix = text.substring(position);

		// After a backspace no deterministic part is computed, otherwise the deleted characters
		// would be appended again at once.
		boolean hasRecognized = manager.check(prefix, suffix, !backSpaceTyped);
		completeInput(hasRecognized);
		// Hints are refreshed after a possible completion so the panel shows hints from the check
		// just run.
		actualizeHints();
	}

	protected abstract void actualizeHints();

	/**
	 * If there is only one (deterministic) possibility to complete the input within the target language
	 * it is appended to the input directly.
	 *
	 */
	private void completeInput(boolean hasRecognized){
		if ( !backSpaceTyped){
			Value<Character> uniquePart = manager.getDeterministicPart();
			if ( uniquePart.getLength() > 0) {
				// The completion is appended at the end of the whole text, which matches the caret
				// only when the suffix is empty.
				String text = getRegExprInput().getText() + uniquePart;
				getRegExprInput().caretPositionProperty().removeListener(caretListener);
				getRegExprInput().setText(text);
				getRegExprInput().caretPositionProperty().addListener(caretListener);

				// We must bind position to the end here, because the textfield
				// will change its value later...
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						// Deferred with runLater so the caret is placed after the text field has
						// finished its own update; otherwise it would be moved back.
						getRegExprInput().positionCaret(text.length());
					}
				});
			}
		}

		// The colour reflects acceptance of the text before the completion was appended.
		changeOkVisualization(hasRecognized);
	}


	private Label okVisualizer = null;
	/**
	 * Anzeige, ob die Eingabe bereits ein komplettes Wort der übergebenen Sprache ergibt
	 * oder nicht
	 *
	 */
	protected Label getOkVisualizer() {
		if ( okVisualizer == null) {
			okVisualizer = new Label();
			okVisualizer.setText("     ");
			BorderStroke stroke = new BorderStroke(null, BorderStrokeStyle.SOLID, null, new BorderWidths(2));
			// Setting the colour here gives a new field the not-recognized state until the first
			// check.
			okVisualizer.setBorder(new Border(stroke));
			// Initialize as not recognized:
			changeOkVisualization(false);
		}
		return okVisualizer;
	}

	private Background red = new Background(new BackgroundFill(Color.RED, null, Insets.EMPTY));
	private Background green = new Background(new BackgroundFill(Color.LIGHTGREEN, null, Insets.EMPTY));

	protected void changeOkVisualization(boolean ok){
		if ( ok) {
			getOkVisualizer().setBackground(green);
			getOkVisualizer().setTextFill(Color.LIGHTGREEN);
			getNameLabel().setTextFill(Color.BLACK);
		}
		else {
			getOkVisualizer().setBackground(red);
			getOkVisualizer().setTextFill(Color.RED);
			getNameLabel().setTextFill(Color.RED);
		}
	}

	private Label nameLabel = null;
	/**
	 * Getter für das Label, welches den Namen des Eingabefelds anzeigt bzw. anzeigen soll.
	 *
	 */
	protected Label getNameLabel(){
		if ( nameLabel == null)
			nameLabel = new Label();
		return nameLabel;
	}
}
