/*
 * Modal dialog that shows the results chart held by the application model. The chart is fetched
 * first and then wrapped in a ChartPanel with a scaled preferred size of 950 by 514 and vertical
 * padding. The dialog is then packed to that size and centred over the main frame.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLayoutConstants;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class GrafikDlg extends JDialog {

	private static final long serialVersionUID = 5561578150093654618L;
	private final BavBwaApplication application;
	private JFreeChart chart;


	public GrafikDlg(final BavBwaMainFrame mainFrame) {
		super(mainFrame, "Grafische Darstellung der Ergebnisse", true);
		this.application = mainFrame.getApplication();
		// loadData must run first, because createComponents passes this.chart to the ChartPanel.
		loadData();
		createComponents();
		pack();
		setLocationRelativeTo(mainFrame);
	}

	private void createComponents() {
		JPanel contentPanel = new ChartPanel(this.chart);
		contentPanel.setPreferredSize(new Dimension(BwaLayoutConstants.getAdjustedWidth(950), BwaLayoutConstants.getAdjustedHeight(514)));
		contentPanel.setBorder(BorderFactory.createEmptyBorder(BwaLayoutConstants.getAdjustedHeight(10), 0, BwaLayoutConstants.getAdjustedHeight(10), 0));
		setContentPane(contentPanel);
	}
	
	private void loadData() {
		this.chart = this.application.getModel().getGrafik();
	}
}
