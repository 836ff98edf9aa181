package view.FX;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

import view.HintListener;

/**
 * Button repräsentiert einen Hint, d.h., eine mögliche Erweiterung des bisher eingegebenen regulaeren Ausdrucks.
 *
 *
 */
public class HintButton extends Button{

	/**
	 * This button represents an (extended) hint for the current regular expression, which is
	 * under construction. Pressing it passes the hint to the given listener.
	 *
	 * @param hint the String which is to be represented by this hint button
	 * @param listener the listener which is notified when the button is pressed
	 *
	 */
	public HintButton(String hint, HintListener listener) {
		super(hint);
		this.setOnAction(new EventHandler<ActionEvent>(){
			@Override
			public void handle(ActionEvent event) {
				// The listener receives the full hint text, which may be several characters when
				// hints are extended.
				listener.notify(hint);
			}
		});
	}
}
