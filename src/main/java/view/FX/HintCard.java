package view.FX;

import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.scene.control.ListView;

import view.HintListener;

/**
 * Liste von Hints; die Wahl eines Hints wird an den Listener weitergegeben.
 */
public class HintCard extends ListView<String> {

	/**
	 * Die Anzahl Hints, die eine HintCard bevorzugt aufnimmt.
	 */
	public static final int PREF_ENTRIES = 10;

	/**
	 * Zeigt die Hints in der Reihenfolge der Menge.
	 *
	 * @param hints die Hints
	 * @param listener der Listener, der den gewaehlten Hint erhaelt
	 */
	public HintCard(Set<String> hints, HintListener listener) {
		// Items are copied in the set's iteration order, so a sorted set gives a sorted list.
		super(FXCollections.observableArrayList(hints));
		getSelectionModel().selectedItemProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				// A cleared selection reports null, which is not passed on. Selecting the item
				// that is already selected fires no change and so no notification.
				if (newValue != null)
					listener.notify(newValue);
			}
		});
	}
}
