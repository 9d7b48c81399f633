package Vistas;

import javax.swing.JPanel;

/**
 * Panel of a student's observation in the recommendations window.
 */
public class PanelObservacion extends JPanel {
}
