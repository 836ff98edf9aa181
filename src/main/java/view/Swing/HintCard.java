/*
 * Shows a set of hint strings as one bordered list card on a pale yellow background, in the set's
 * iteration order, and passes a chosen entry's text to the listener.
 */
package view.Swing;

import java.awt.Color;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import view.HintListener;

@SuppressWarnings("serial")
public class HintCard extends JList<String> {
	/**
	 * Base number of entries per card; RegExprPanel2 starts from this row count when splitting its
	 * hints into cards.
	 */
	public static final int MAX_ENTRIES = 5;

	public HintCard(Set<String> hints, final HintListener listener, int fontSize) {
		// The size comes from the caller, so cards can match the panel's label font.
		setFont(getFont().deriveFont((float) fontSize));
		setModel(new DefaultListModel<String>());
		setBorder(new LineBorder(Color.BLACK));
		setBackground(new Color(255, 255, 200));

		for (String current : hints) {
			((DefaultListModel<String>) getModel()).addElement(current);
		}

		addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Reports the chosen hint once, when the selection has stopped adjusting.
				if (!e.getValueIsAdjusting() && getSelectedValue() != null)
					listener.notify(getSelectedValue());
			}
		});
	}
}
