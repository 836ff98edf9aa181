/*
 * Button labelled with a hint text; each click hands that same text to the given listener, which
 * in the editor panels inserts it at the caret.
 */
package view.Swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import view.HintListener;

@SuppressWarnings("serial")
public class HintButton extends JButton {
	public HintButton(final String hint, final HintListener listener) {
		super(hint);

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listener.notify(hint);
			}
		});
	}
}
