/*
 * Renders the model and its calculation results into a temporary PDF with iText and then has the
 * application open that file. print() builds the document in a fixed order: a title page, a
 * summary page with input and result tables, a year-by-year results table, a page with the
 * application's JFreeChart drawn as vector graphics, and a page of notes, switching between A4 and
 * rotated A4 along the way. The page builders share the document and writer fields that print()
 * sets up, and they read all data from the model and from a PrintingData helper. A nested
 * page-event class draws a header with a logo on every page and, from page two on, a footer whose
 * total page count is filled in only when the document closes. Cells are styled by changing each
 * table's default cell before every addCell, so the order of those setter calls decides each
 * cell's borders and padding.
 */
package de.lanrinex.avanti.bav.bwa.printing;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.application.BwaVersion;
import de.lanrinex.avanti.bav.bwa.application.Result;
import de.lanrinex.avanti.bav.bwa.calculation.Jahreswerte;
import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.model.FinanzierungArt;
import de.lanrinex.avanti.bav.bwa.model.MaEingabeArt;
import de.lanrinex.avanti.bav.bwa.model.MaGruppe;
import de.lanrinex.avanti.bav.bwa.model.Mitarbeiter;
import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;
import de.lanrinex.avanti.bav.bwa.presentation.BavBwaMainFrame;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.title.LegendTitle;

/**
 * Bildet die gesamten Berechnungsergebnisse aus der aktuellen Tabelle auf eine PDF-Datei ab.
 *
 */
public class PdfPrinter extends PdfPageEventHelper {

    /**
     * Records the exception of a failed print() run before it is turned into an error message in
     * the returned Result.
     */
    private static final Logger log = LogManager.getLogger(PdfPrinter.class);

    /**
     * Character code stored as a char and concatenated in front of the average-column headers of
     * the group table; because a char is added to a String there, the character itself is printed,
     * not its number.
     */
    private static final char DURCHSCHNITT = 216;

    /**
     * Gives access to the model in the constructor and opens the finished file at the end of
     * print().
     */
    private final BavBwaApplication application;
    /**
     * Model captured once in the constructor; every page builder reads its input lists and result
     * rows from this same object.
     */
    private final BwaModel model;
    /**
     * Helper built from the same model that supplies text snippets, the notes and the column
     * layout and values of the big results table.
     */
    private final PrintingData printingData;

    /**
     * Formatters are created once per printer and shared by all builders and by the footer;
     * print() is synchronized, so one printer instance formats only one document at a time.
     */
    private final DateFormat dateFormatter;
    private final DateFormat dateTimeFormatter;
    private final NumberFormat intFormatter;
    private final NumberFormat prozentFormatter;
    private final NumberFormat floatFormatter;

    /**
     * Both are created anew by each print() call; the create methods, createChartPage and the
     * page-event class rely on them, so those may only run inside print().
     */
    private Document document;
    private PdfWriter writer;

    /**
     * Page event that print() registers on the writer; the outer class is also a
     * PdfPageEventHelper, but only an instance of this nested class receives the page callbacks.
     * It reads model, printingData, the formatters and writer from the enclosing printer.
     */
    class BwaHeaderFooter extends PdfPageEventHelper{

        /**
         * A 30 x 6 point placeholder put into every footer after "von "; it stays empty while
         * pages are written and gets the total page count in onCloseDocument, so every footer
         * shows the final number.
         */
        PdfTemplate total;

        public void onOpenDocument(PdfWriter pdfWriter, Document pdfDocument){

            // Created when the document opens, before any page ends, because onEndPage wraps this
            // template in an Image for each footer it draws.
            total = pdfWriter.getDirectContent().createTemplate(30,6f);

        }

        /**
         * Called by iText as each page finishes; draws the header on every page and the footer
         * only from page two on. Checked DocumentException and I/O failures are rethrown as the
         * unchecked ExceptionConverter, which surfaces from the add or newPage call that ended the
         * page and lands in the catch block of print().
         */
        public void onEndPage(PdfWriter pdfWriter, Document pdfDocument) {

            try {

                int pageNr = pdfWriter.getPageNumber();

                // Two columns at 60/40 of the usable width: title text on the left, logo on the
                // right. For portrait A4 with margins 50 and 36 that width is 595 - 50 - 36 = 509
                // points.
                PdfPTable header = new PdfPTable(2);
                header.setTotalWidth(getPageWidth(pdfDocument));
                header.setWidths(new float[]{0.6f,0.4f});

                PdfPCell cell;

                // The title page gets an empty title cell, so only the logo appears in its header.
                if (pageNr== 1) {
                    cell = new PdfPCell(new Phrase("", PrintingConstants.HEADER_BIG_FONT));
                } else {
                    String bigText = "Betriebswirtschaftliche Auswirkungen der bAV";

                    // A page whose height equals A4's width is the rotated A4 (842 x 595 points);
                    // such pages get only the one-line title, all other pages get the title plus a
                    // second line with financing and model.
                    if (pdfDocument.getPageSize().getHeight() == PageSize.A4.getWidth()) {
                        cell = new PdfPCell(new Phrase(bigText, PrintingConstants.HEADER_BIG_FONT));
                    } else {
                        // seitenkopf mit sub headline
                        PdfPTable innerTable = new PdfPTable(1);

                        // Left padding and borders are removed so both lines start flush with the
                        // left edge of the surrounding cell.
                        PdfPCell innerCell = new PdfPCell();
                        innerCell.addElement(new Phrase(bigText, PrintingConstants.HEADER_BIG_FONT));
                        innerCell.setPaddingLeft(0.0f);
                        innerCell.setBorder(Rectangle.NO_BORDER);
                        innerTable.addCell(innerCell);

                        innerCell = new PdfPCell();
                        innerCell.addElement(new Phrase(printingData.getFinanzierungAndModell(),
                                PrintingConstants.HEADER_SMALL_FONT));
                        innerCell.setPaddingLeft(0.0f);
                        innerCell.setBorder(Rectangle.NO_BORDER);
                        innerTable.addCell(innerCell);

                        // The nested table is wrapped in one cell; the border and padding settings
                        // after the if/else are applied to it as well.
                        cell = new PdfPCell(innerTable);
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setPaddingBottom(5);
                    }
                }

                // Shared styling for whichever title cell was built in the branches above.
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setPaddingBottom(5);
                cell.setPaddingLeft(0);
                header.addCell(cell);

                Image img = null;

                // Both resources are looked up on every page; when the first lookup returns null,
                // img stays null and the logo cell gets no image.
                URL logo = BavBwaMainFrame.getResourceUrl(this.getClass(), "logo_pm.jpg");
                URL blank_logo = BavBwaMainFrame.getResourceUrl(this.getClass(), "logo_blank_prt.jpg");

                // The vermittler's print option chooses between the normal logo and the blank
                // image.
                boolean dontPrintWWKLogo  = model.getVermittler().getDruckoptionen().isDontShowWWKLogo();

                if (logo!=null) {
                    if (!dontPrintWWKLogo)
                        img = Image.getInstance(logo);
                    else
                        img = Image.getInstance (blank_logo);
                }

                // The true flag makes iText scale the image to fit the cell.
                cell = new PdfPCell(img,true);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setBorder(Rectangle.NO_BORDER);
                // After this cell the header is written with its top edge at page height -
                // topMargin + its own height, so the table's bottom rests on the top margin line;
                // on portrait A4 with topMargin 60 that line is at y = 842 - 60 = 782.
                header.addCell(cell);
                // Now simply write the header at the top of the page
                header.writeSelectedRows(0,-1,pdfDocument.leftMargin(),pdfDocument.getPageSize().getHeight()
                        - pdfDocument.topMargin() + header.getTotalHeight(),pdfWriter.getDirectContent());

                // writing footer
                if (pageNr > 1) {
                    // Two columns at 99/1: the legal text and the author line span both, while
                    // "Seite N von" fills the wide column right-aligned so it ends right next to
                    // the narrow column holding the total-count template.
                    PdfPTable footer = new PdfPTable(2);
                    footer.setWidths(new float[] {0.99f, 0.01f});
                    footer.setTotalWidth(getPageWidth(pdfDocument));
                    footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                    footer.getDefaultCell().setBorderWidth(1);
                    footer.getDefaultCell().setPaddingLeft(0);
                    footer.getDefaultCell().setBorder(Rectangle.TOP);
                    footer.getDefaultCell().setColspan(2);
                    // A bold first phrase is followed by regular text in the same cell; this first
                    // row has a top border, which draws the separator line above the footer.
                    Phrase phrase = new Phrase("Beispiel Pensionsfonds AG", PrintingConstants.FOOTER_BOLD_FONT);
                    phrase.add(new Phrase(", Vorstand: Max Mustermann, Erika Musterfrau; Vorsitzender des Aufsichtsrates: Hans Platzhalter\nSitz Musterstadt - Registergericht Musterstadt HR B 000000, St. Nr. 000/000/00000, Gl. Id. DE00ZZZ00000000000", PrintingConstants.FOOTER_FONT));
                    footer.addCell(phrase);

                    // Following rows have no border, so only the first row carries the separator
                    // line.
                    footer.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                    // Author line: vermittler name, the time this page is rendered, the program
                    // version and the licence's expiry date. A new Date is taken per page, so the
                    // pages of one document can show slightly different times.
                    StringBuffer text = new StringBuffer("Prognoserechnung von ");
                    text.append(model.getVermittler().getVorname() + " " + model.getVermittler().getNachname());
                    text.append(" - " + dateTimeFormatter.format(new Date()));
                    text.append(" - Version ");
                    text.append(BwaVersion.getInstance().getVersionString());
                    text.append(", gültig bis ");
                    text.append(dateFormatter.format(model.getVermittler().getLizenz().getGueltigBis()));
                    footer.addCell(new Phrase(text.toString(), PrintingConstants.FOOTER_FONT));
                    // Back to single-column cells for the page-number pair.
                    footer.getDefaultCell().setColspan(1);
                    footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                    // The current page number comes from the writer field set in print(), the same
                    // writer this event is registered on; the total after "von " is not known yet
                    // and comes from the template cell.
                    footer.addCell(new Phrase("bAV BWA Seite " + writer.getPageNumber() + " von ", PrintingConstants.FOOTER_FONT));
                    footer.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

                    // Every footer wraps the same shared template, so the single text written into
                    // it at close appears in all footers at once.
                    cell = new PdfPCell(Image.getInstance(total));
                    cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                    cell.setPaddingBottom(1);
                    cell.setBorder(Rectangle.NO_BORDER);
                    footer.addCell(cell);
                    // writing Page N of ...
                    footer.writeSelectedRows(0,-1,pdfDocument.leftMargin(),pdfDocument.bottomMargin(),pdfWriter.getDirectContent());
                }

            } catch (DocumentException de) {
                throw new ExceptionConverter(de);
            } catch (MalformedURLException e) {
                throw new ExceptionConverter(e);
            } catch (IOException e) {
                throw new ExceptionConverter(e);
            }
        }

        public void onCloseDocument(PdfWriter pdfWriter, Document pdfDocument){
            // iText calls this during document.close(); at that point the writer's counter already
            // points one past the last page, so subtracting one gives the page count, e.g. 6 for a
            // six-page document.
            Phrase phrase = new Phrase( String.valueOf(pdfWriter.getPageNumber() - 1), PrintingConstants.FOOTER_FONT);
            // Gesamtseitenzahl in die Vorlage der Fusszeile schreiben
            ColumnText.showTextAligned( total, Element.ALIGN_LEFT, phrase,
                    1,1,0 );
        }

    }

    /**
     * Standard-Konstruktor
     *
     * @param application Anwendung, aus der das Datenmodell gelesen wird
     */
    public PdfPrinter(BavBwaApplication application) {
        this.application = application;
        // The model is read from the application once; this printer keeps printing from that
        // object, whatever the application holds later.
        this.model = application.getModel();

        // Hilfsklasse initialisieren
        this.printingData = new PrintingData(model);

        // Formatter initialisieren
        this.dateFormatter = new SimpleDateFormat("dd.MM.yyyy");
        // Fixed day.month.year patterns independent of the default locale; the variant with time
        // is used in the footer, the date-only one for birth, entry and licence dates.
        this.dateTimeFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        // The integer formatter rounds fractional values with NumberFormat's default half-even
        // mode, e.g. 2.5 becomes 2 and 3.5 becomes 4; grouping and separators follow the default
        // locale.
        this.intFormatter = NumberFormat.getIntegerInstance();
        // Percent and float formatters always show exactly two decimals, so 14.6 prints as 14.60
        // with the locale's decimal sign.
        this.prozentFormatter = NumberFormat.getInstance();
        prozentFormatter.setMinimumFractionDigits(2);
        prozentFormatter.setMaximumFractionDigits(2);
        this.floatFormatter = NumberFormat.getNumberInstance();
        floatFormatter.setMinimumFractionDigits(2);
        floatFormatter.setMaximumFractionDigits(2);

    }

    /**
     * Abbilden auf PDF-Datei. Nachdem die Datei erzeugt wurde,
     * wird diese im externen Viewer geöffnet.
     *
     * @return <code>Result</code>-Objekt mit Status-Information
     */
    public synchronized Result print() {
        // The Result keeps its default state unless the catch block marks it failed and adds a
        // message.
        Result res = new Result();

        // Portrait A4 with margins left 50, right 36, top 60, bottom 65; the header is drawn
        // inside the 60-point top margin and the footer hangs down from the 65-point bottom margin
        // line.
        document = new Document(PageSize.A4, 50, 36, 60, 65);
        FileOutputStream pdfOut = null;

        try {

            // Temporary file with a generated name, prefix "bwaPrognose" and suffix ".pdf"; it is
            // scheduled for deletion when the JVM exits, so the PDF only exists while the program
            // runs.
            File pdfFile = File.createTempFile("bwaPrognose", ".pdf");

            if (pdfFile == null) {
                throw new RuntimeException("PDF File konnte nicht angelegt werden!");
            }
            pdfFile.deleteOnExit();

            pdfOut = new FileOutputStream(pdfFile);
            // Writer and page event must be attached before open(), so that onOpenDocument creates
            // the page-count template before the first page ends.
            writer = PdfWriter.getInstance(document, pdfOut);

            BwaHeaderFooter event = new BwaHeaderFooter();

            writer.setPageEvent(event);

            // Opening the document fires onOpenDocument; content added after this starts the title
            // page.
            document.open();

            // Titelseite erzeugen
            this.createTitlePage();

            // The title-page builder does not break the page itself, so the summary starts on a
            // new page only through this call.
            document.newPage();

            // Ergebnisseite mit Eingabedaten erzeugen
            this.createResultPage();

            // Freien Platz über die Seite verteilen
            document.setPageSize(PageSize.A4.rotate());
            // The rotated size set just before applies only to the page that the next newPage
            // starts, so the summary page stays portrait; fillPage(19) then carries the divider of
            // the summary table's 19-wide label column down to the bottom of this page.
            fillPage(19f);

            // Neue Seite mit betriebswirtschaftlichen Grossauswirkungen
            document.newPage();
            // The first page started with the rotated size holds the year-by-year table.
            this.createBigTablePage();

            // Komplette Seite mit Grafik fuellen
            document.newPage();
            // Set after newPage, so the chart page still uses the rotated size and portrait A4
            // returns with the notes page; the chart's 794-point width needs the 842-point width
            // of the rotated page.
            document.setPageSize(PageSize.A4);
            this.createChartPage();

            // Neue Seite mit Hinweisen
            document.newPage();
            this.createHinweisePage();


            // Closing writes the rest of the file and fires onCloseDocument, which fills in the
            // total page count; the file is only complete after this, so it is opened afterwards.
            document.close();

            // oeffnen im externen Viewer
            application.openFile(pdfFile);

        } catch (Exception ex) {
            // Any exception, including an ExceptionConverter from the page event, skips opening
            // the file and yields a failed Result whose message carries the exception text.
            log.error("Fehler bei der Druckerzeugung: ", ex);
            res.setOk(false);
            res.addErrorMessage("Das PDF konnte nicht erstellt werden!\nFehler: " + ex.getMessage());
        } finally {
            // document.close() has closed the file already, except on the error path.
            if (pdfOut != null) {
                try {
                    // A failing close is ignored and does not change the Result.
                    pdfOut.close();
                } catch (IOException e) {
                }
            }
        }

        return res;
    }

    // =========================================================================
    // Private Methods
    // =========================================================================

    /**
     * Hilfsmethode zum Erzeugen der ersten Seite der BAV BWA
     * @throws DocumentException
     */
    private void createTitlePage() throws DocumentException {

        // A one-column full-width table with an empty first row and a second empty row carrying a
        // 1-point bottom border draws the rule at the top of the title page.
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100);

        PdfPCell cell = new PdfPCell(new Phrase(" ", PrintingConstants.PAGE_TITLE_FONT));
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);

        cell = new PdfPCell(new Phrase(" ", PrintingConstants.PAGE_TITLE_FONT));
        cell.setPaddingBottom(5);
        cell.setBorder(Rectangle.BOTTOM);
        cell.setBorderWidth(1);
        table.addCell(cell);

        document.add(table);

        // The 160-point spacing pushes the title block well down the page; the following
        // paragraphs are stacked with small fixed spacings, all centred.
        Paragraph paragraph = new Paragraph("Betriebswirtschaftliche Auswirkungen", PrintingConstants.TITLE_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph.setSpacingBefore(160);
        document.add(paragraph);

        paragraph = new Paragraph("der betrieblichen Altersversorgung", PrintingConstants.TITLE_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph.setSpacingBefore(6);
        document.add(paragraph);

        // The financing type is framed by dashes, followed by the model name on its own centred
        // line.
        paragraph = new Paragraph("- " + printingData.getFinanzierung() + " -", PrintingConstants.TITLE_SUB_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph.setSpacingBefore(10);
        document.add(paragraph);

        paragraph = new Paragraph(printingData.getModellBezeichnung(), PrintingConstants.TITLE_SUB_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph.setSpacingBefore(6);
        document.add(paragraph);

        paragraph = new Paragraph("für", PrintingConstants.TITLE_SUB_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph.setSpacingBefore(16);
        document.add(paragraph);

        // Company name in bold, then street and postal code with town as prepared by printingData.
        paragraph = new Paragraph(model.getFirma().getName(), PrintingConstants.TITLE_SUB_BOLD_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph.setSpacingBefore(6);
        document.add(paragraph);

        paragraph = new Paragraph(printingData.getFirmaStrasse(), PrintingConstants.TITLE_SUB_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph.setSpacingBefore(6);
        document.add(paragraph);

        paragraph = new Paragraph(printingData.getFirmaPlzOrt(), PrintingConstants.TITLE_SUB_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph.setSpacingBefore(6);
        document.add(paragraph);

        // The vermittler block starts 60 points below the company address and is left-aligned;
        // lines without extra spacing stack tightly as one address block.
        paragraph = new Paragraph("Überreicht durch:", PrintingConstants.PAGE_TEXT_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setSpacingBefore(60);
        document.add(paragraph);

        paragraph = new Paragraph(model.getVermittler().getAstArt().getDisplay(), PrintingConstants.PAGE_TEXT_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setSpacingBefore(10);
        document.add(paragraph);

        paragraph = new Paragraph(printingData.getVermittlerName(), PrintingConstants.PAGE_TEXT_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        document.add(paragraph);

        paragraph = new Paragraph(model.getVermittler().getTitel(), PrintingConstants.PAGE_TEXT_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        document.add(paragraph);

        paragraph = new Paragraph(model.getVermittler().getStrasse(), PrintingConstants.PAGE_TEXT_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        document.add(paragraph);

        paragraph = new Paragraph(printingData.getVermittlerPlzOrt(), PrintingConstants.PAGE_TEXT_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setSpacingBefore(10);
        document.add(paragraph);

        paragraph = new Paragraph(printingData.getVermittlerTel(), PrintingConstants.PAGE_TEXT_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setSpacingBefore(10);
        document.add(paragraph);

        paragraph = new Paragraph(printingData.getVermittlerFax(), PrintingConstants.PAGE_TEXT_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        document.add(paragraph);

        paragraph = new Paragraph("E-Mail: " + model.getVermittler().getEmail(), PrintingConstants.PAGE_TEXT_FONT);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setSpacingBefore(10);
        document.add(paragraph);

        // Closing rule drawn like the opening one, as the bottom border of an empty full-width
        // row; the 19.5-point spacing sets its distance from the last text line.
        table = new PdfPTable(1);
        table.setWidthPercentage(100);
        table.setSpacingBefore(19.5f);

        cell = new PdfPCell(new Phrase(" ", PrintingConstants.PAGE_TEXT_FONT));
        cell.setBorder(Rectangle.BOTTOM);
        cell.setBorderWidth(1);
        table.addCell(cell);
        document.add(table);
    }

    /**
     * Hilfsmethode zum Erzeugen der zweiten Seite der BAV BWA
     * @throws DocumentException
     */
    private void createResultPage() throws DocumentException {

        // setColor acts on the shared PrintingConstants font object itself, so the sidegroup
        // heading colour also holds for every later use of PAGE_SECTION_FONT, including in
        // createHinweisePage, which sets it the same way.
        Font mySidegroupPrintingOptions = PrintingConstants.PAGE_SECTION_FONT;
        mySidegroupPrintingOptions.setColor(model.getVermittler().getDruckoptionen().getSidegroupHeading());

        // Outer table: a 19-wide label column whose right border forms the vertical divider, and
        // an 81-wide content column that holds the nested tables.
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100);
        table.setWidths(new int[] {19,81});
        table.setExtendLastRow(false);
        // keepTogether starts the table on a new page when it does not fit in the remaining space;
        // with splitLate false and splitRows true, a row that still does not fit is split on the
        // current page instead of being moved whole.
        table.setKeepTogether(true);
        table.setSplitRows(true);
        table.setSplitLate(false);

        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setColspan(2);
        // Blank spacer row and underlined title row both span the two columns and become the
        // repeated header via setHeaderRows(2).
        table.addCell(new Phrase(" ", PrintingConstants.PAGE_TITLE_FONT));
        table.getDefaultCell().setPaddingBottom(5);
        table.getDefaultCell().setBorder(Rectangle.BOTTOM);
        table.getDefaultCell().setBorderWidth(1);
        table.addCell(new Phrase("Schnellübersicht Berechnungsgrundlagen und Ergebnis", PrintingConstants.PAGE_TITLE_FONT));

        // Header auch auf der neuen Seite noch drucken
        table.setHeaderRows(2);
        // From here the default cell is restyled before nearly every addCell: label cells get a
        // right border and side padding, content cells none, so changing the order of these
        // setters changes the look of the following cells.
        table.getDefaultCell().setColspan(1);
        table.getDefaultCell().setPadding(5);
        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setPaddingBottom(5);
        table.getDefaultCell().setBorder(Rectangle.RIGHT);
        table.getDefaultCell().setBorderWidth(1);
        table.getDefaultCell().setLeading(0, 1.2f);
        table.addCell(new Phrase("Modellbeschreibung", mySidegroupPrintingOptions));
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setPadding(5);
        table.addCell(new Phrase(printingData.getFinanzierungAndModell(), PrintingConstants.PAGE_TEXT_FONT));

        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setBorder(Rectangle.RIGHT);
        table.getDefaultCell().setBorderWidth(1);
        table.addCell(new Phrase("Berechnungsgrund-lage (Mitarbeiter)", mySidegroupPrintingOptions));
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        // Content cells get zero side padding so the nested tables fill the whole 81-wide column;
        // only top and bottom padding separate the sections.
        table.getDefaultCell().setPadding(0);
        table.getDefaultCell().setPaddingTop(5);
        table.getDefaultCell().setPaddingBottom(10);

        PdfPTable innerTable ;

        // Group input prints the group table; any other input mode prints the per-employee table.
        if (model.getAuswahlMaEingabe().equals(MaEingabeArt.GRUPPE)) {
            innerTable = this.createGruppenTable();
        } else {
            innerTable = this.createMitarbeiterTable();
        }
        table.addCell(innerTable);

        // gegebenenfalls Tabelle über die Zuschusshöhe der einzelnen Modelle der EU einfügen,
        // nicht aber bei reiner Arbeitgeberfinanzierung
        if (!model.getModelleEu().isEmpty() && !model.getAuswahlFinanzierung().equals(FinanzierungArt.AGFIN)) {
            // Reached only when EU models exist and the financing is not AGFIN; the label cell
            // repeats the right-border setup that the previous content cell switched off.
            table.getDefaultCell().setBorder(Rectangle.RIGHT);
            table.getDefaultCell().setBorderWidth(1);
            table.getDefaultCell().setPadding(5);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingBottom(10);
            table.addCell(new Phrase("Berechnungsgrund-lage (Regelungen zum Arbeitgeber-zuschuss)", mySidegroupPrintingOptions));
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table.getDefaultCell().setPadding(0);
            table.getDefaultCell().setPaddingTop(5);
            table.getDefaultCell().setPaddingBottom(10);
            innerTable = this.createAgZuschussTable();
            table.addCell(innerTable);
        }

        // gegebenenfalls Tabelle über die Finanzierungshöhe der einzelnen Modelle der AG einfügen
        if (!model.getModelleAg().isEmpty() && !model.getAuswahlFinanzierung().equals(FinanzierungArt.ENTGELT)) {
            // The employer-financing section appears when AG models exist and the financing is not
            // ENTGELT; both optional sections can appear together, in this order.
            table.getDefaultCell().setBorder(Rectangle.RIGHT);
            table.getDefaultCell().setBorderWidth(1);
            table.getDefaultCell().setPadding(5);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingBottom(10);
            table.addCell(new Phrase("Berechnungsgrund-lage (Regelungen zur Arbeitgeber-finanzierung)", mySidegroupPrintingOptions));
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table.getDefaultCell().setPadding(0);
            table.getDefaultCell().setPaddingTop(5);
            table.getDefaultCell().setPaddingBottom(10);
            innerTable = this.createVersorgungslohnTable();
            table.addCell(innerTable);
        }

        table.getDefaultCell().setBorder(Rectangle.RIGHT);
        table.getDefaultCell().setBorderWidth(1);
        table.getDefaultCell().setPadding(5);
        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setPaddingBottom(10);
        // The first-year results always follow the input sections, then a row with the totals.
        table.addCell(new Phrase("Schnellübersicht\nErgebnisse", mySidegroupPrintingOptions));
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setPadding(0);
        table.getDefaultCell().setPaddingTop(5);
        table.getDefaultCell().setPaddingBottom(10);
        innerTable = this.createErgebnisErstesTable();
        table.addCell(innerTable);


        table.getDefaultCell().setBorder(Rectangle.RIGHT);
        table.getDefaultCell().setBorderWidth(1);
        table.getDefaultCell().setPadding(5);
        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setPaddingBottom(10);
        // An empty label cell keeps the divider line running beside the totals table.
        table.addCell(new Phrase(""));
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setPadding(0);
        table.getDefaultCell().setPaddingTop(5);
        table.getDefaultCell().setPaddingBottom(10);
        innerTable = this.createErgebnisGesamtTable();
        table.addCell(innerTable);

        // Only this call lays the composed table out on the page; until here nothing of the
        // summary is placed in the document.
        document.add(table);

    }

    /**
     * Hilfsroutine zum Fuellen der Seite. Verarbeitung wird fortgesetzt nachdem
     * der uebergebene Prozentsatz (0.0 bis 100.0) der Seite gefuellt wurde.
     * @param percentage An welcher Stelle der Seite soll Verarbeitung fortgesetzt werden
     * @throws DocumentException
     */
    private void fillPage(float percentage) throws DocumentException {
        // Example: 19 gives relative widths 19 and 81, the same split as the summary page's outer
        // table, so the first cell's right border lines up with that table's divider.
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100);
        table.setWidths(new float[] {percentage,100-percentage});
        // extendLastRow stretches the single row to the bottom of the page, turning the first
        // cell's border into a line down to the bottom margin.
        table.setExtendLastRow(true);
        // A percentage of zero or less draws no line.
        if (percentage > 0) {
            table.getDefaultCell().setBorder(Rectangle.RIGHT);
        } else {
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        }
        table.getDefaultCell().setBorderWidth(1);
        table.getDefaultCell().setPadding(0);
        // Both cells are empty; only their border and stretched height matter.
        table.addCell(new Phrase("", PrintingConstants.FOOTER_FONT));
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(new Phrase("", PrintingConstants.FOOTER_FONT));

        document.add(table);
    }

    /**
     * Hilfsmethode zum Erzeugen der Tabelle mit Gruppeneingabe fuer Gruppenfinanzierung
     * @throws DocumentException
     */
    private PdfPTable createGruppenTable() throws DocumentException {

        // Header background colour is a print option of the vermittler.
        Color myTableHeaderPrintingOptions = model.getVermittler().getDruckoptionen().getTableHeading();

        // Six columns with relative widths; the shaded first row is repeated if the nested table
        // continues on the next page.
        PdfPTable table = new PdfPTable(6);
        table.setWidths(new int[] {19, 15, 19, 7, 20, 20});
        table.getDefaultCell().setBackgroundColor(myTableHeaderPrintingOptions);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setPaddingTop(8);
        table.getDefaultCell().setPaddingBottom(8);
        table.addCell(new Phrase("Gruppe", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Anzahl Mitarbeiter", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase(DURCHSCHNITT + " Einkommen", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase(DURCHSCHNITT + " Alter", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase(DURCHSCHNITT + " Betriebs-zugehörigkeit", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase(DURCHSCHNITT + " Entgelt-umwandlung p. a.", PrintingConstants.TABLE_HEADER_FONT));
        table.setHeaderRows(1);
        // After the header the default cell switches to white with tighter padding for the data
        // rows.
        table.getDefaultCell().setBackgroundColor(Color.WHITE);
        table.getDefaultCell().setPaddingTop(1);
        table.getDefaultCell().setPaddingBottom(3);

        // One row per group in list order; an empty group list leaves only the header row.
        for (int i = 0; i < model.getGruppenListe().size(); i++) {
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            MaGruppe gruppe = model.getGruppenListe().get(i);
            table.addCell(new Phrase(gruppe.getGruppenname(), PrintingConstants.TABLE_CONTENT_FONT));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(new Phrase(Integer.toString(gruppe.getAnzahl()), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(new Phrase(formatAsEuro(gruppe.getEinkommen()), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(new Phrase(Integer.toString(gruppe.getAlter()), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(new Phrase(gruppe.getZugehoerigkeit() + " Jahr(e)", PrintingConstants.TABLE_CONTENT_FONT));
            // The stored conversion amount is multiplied by 12 for the per-year column, so 150 is
            // printed as the yearly 1800 through formatAsEuro.
            table.addCell(new Phrase(
                    formatAsEuro(gruppe.getUmwandlungsbetrag() * 12), PrintingConstants.TABLE_CONTENT_FONT));
        }

        return table;
    }

    /**
     * Hilfsmethode zum Erzeugen der Tabelle mit der Eingabe fuer Einzelfinanzierung
     * @throws DocumentException
     */
    private PdfPTable createMitarbeiterTable() throws DocumentException {

        Color myTableHeaderPrintingOptions = model.getVermittler().getDruckoptionen().getTableHeading();
        // The licence's PF flag adds a tenth column; widths, header and data rows all test the
        // same flag, so the number of cells per row stays equal to the column count.
        boolean pfEnabled = model.getVermittler().getLizenz().isPfEnabled();

        PdfPTable table;

        if (pfEnabled) {
            table = new PdfPTable(10);
            table.setWidths(new int[] {13, 13, 13, 10, 6, 9, 9, 9, 9, 9});
        } else {
            table = new PdfPTable(9);
            table.setWidths(new int[] {15, 11, 11, 13, 9, 10, 10, 10, 10});
        }
        table.getDefaultCell().setBackgroundColor(myTableHeaderPrintingOptions);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setPaddingTop(8);
        table.getDefaultCell().setPaddingBottom(8);
        table.addCell(new Phrase("Name /\nPers.-Nr.", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Geburts-\ndatum", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Dienst-\neintrit", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Brutto-\njahres-\ngehalt EUR", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Satz\nKV %", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("EU DV\nEUR p. a.", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("EU PK\nEUR p. a.", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("EU UK\nEUR p. a.", PrintingConstants.TABLE_HEADER_FONT));
        if (pfEnabled) {
            table.addCell(new Phrase("EU PF\nEUR p. a.", PrintingConstants.TABLE_HEADER_FONT));
        }
        table.addCell(new Phrase("Gruppe", PrintingConstants.TABLE_HEADER_FONT));
        table.setHeaderRows(1);
        table.getDefaultCell().setBackgroundColor(Color.WHITE);
        table.getDefaultCell().setPaddingTop(1);
        table.getDefaultCell().setPaddingBottom(3);
        // One row per employee: name left-aligned, then dates, salary without decimals, KV rate in
        // percent, the yearly EU amounts as whole numbers and the group name.
        for (int i = 0; i < model.getMitarbeiterListe().size(); i++) {
            Mitarbeiter mitarbeiter = model.getMitarbeiterListe().get(i);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(new Phrase(mitarbeiter.getName(), PrintingConstants.TABLE_CONTENT_FONT));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(new Phrase(dateFormatter.format(mitarbeiter.getGeburtsdatum()),
                    PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(new Phrase(dateFormatter.format(mitarbeiter.getEintritt()),
                    PrintingConstants.TABLE_CONTENT_FONT));

            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(new Phrase(formatWithoutEuro(mitarbeiter.getGehalt(), 0), PrintingConstants.TABLE_CONTENT_FONT));
            // The rate is stored as a fraction: 0.146 × 100 prints as 14.60.
            table.addCell(new Phrase(prozentFormatter.format(mitarbeiter.getKvSatz() * 100), PrintingConstants.TABLE_CONTENT_FONT));
            // intFormatter prints whole numbers, rounding half-even.
            table.addCell(new Phrase(intFormatter.format(mitarbeiter.getBetragEuDv()), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(new Phrase(intFormatter.format(mitarbeiter.getBetragEuPk()), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(new Phrase(intFormatter.format(mitarbeiter.getBetragEuUk()), PrintingConstants.TABLE_CONTENT_FONT));
            if (pfEnabled) {
                table.addCell(new Phrase(intFormatter.format(mitarbeiter.getBetragEuPf()), PrintingConstants.TABLE_CONTENT_FONT));
            }
            table.addCell(new Phrase(mitarbeiter.getGruppenName(), PrintingConstants.TABLE_CONTENT_FONT));
        }

        return table;
    }

    /**
     * Hilfsmethode zum Erzeugen der Tabelle mit der Darstellung des AG-Zuschusses</br>
     * der einzelnen Modelle bei Eingabe durch Einzelpersonen.
     * @throws DocumentException
     */
    private PdfPTable createAgZuschussTable() throws DocumentException {
        Color myTableHeaderPrintingOptions = model.getVermittler().getDruckoptionen().getTableHeading();

        // Five columns with relative widths 30, 26, 11, 14 and 19, summing to 100, and a repeated
        // shaded header row.
        PdfPTable table = new PdfPTable(5);
        table.setWidths(new int[] {30, 26, 11, 14, 19});
        table.getDefaultCell().setBackgroundColor(myTableHeaderPrintingOptions);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setPaddingTop(8);
        table.getDefaultCell().setPaddingBottom(8);
        table.addCell(new Phrase("Voraussetzung für Arbeitgeberzuschuss", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Höhe des Arbeitgeberzuschusses", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Maximal-\nwert", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Dfw", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Gilt für Gruppe(n)", PrintingConstants.TABLE_HEADER_FONT));
        table.setHeaderRows(1);
        table.getDefaultCell().setBackgroundColor(Color.WHITE);
        table.getDefaultCell().setPaddingTop(1);
        table.getDefaultCell().setPaddingBottom(3);

        for (int i = 0; i < model.getModelleEu().size(); i++) {

            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            Versorgungsmodell versModell = model.getModelleEu().get(i);

            // Each cell text carries a BwaHyphenation object, which iText consults when a word
            // does not fit at the end of a line in these narrow columns.
            table.addCell(this.getHyphernationPhrase(printingData.getVoraussetzung(versModell), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(this.getHyphernationPhrase(printingData.getZuschussHoehe(versModell), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(this.getHyphernationPhrase(versModell.getMaximumPerYearAsString(), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(this.getHyphernationPhrase(versModell.getDurchfuehrungsweg().getDisplayString(), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(this.getHyphernationPhrase(versModell.getZulaessigFuerGruppe(), PrintingConstants.TABLE_CONTENT_FONT));
        }

        return table;
    }

    /**
     * Hilfsmethode zum Erzeugen eines Phrase-Objekts fuer die neue Trennungsmechanik fuer zeilenumbrueche.
     * @see BwaHyphenation
     * @param text
     * @param font
     * @return
     */
    private Phrase getHyphernationPhrase(String text, Font font) {
        // Text and font go into one chunk, so hyphenation and font hold for the whole cell text; a
        // fresh BwaHyphenation is attached on every call.
        Chunk chunk = new Chunk(text, font);
        chunk.setHyphenation(new BwaHyphenation());
        return new Phrase(chunk);
    }

    /**
     * Hilfsmethode zum Erzeugen der letzten Seite der BAV BWA. <br/>
     * Auf dieser Seite werden die vorhandenen Freitextfelder (Hinweise) ausgegeben.
     * @throws DocumentException
     */
    private void createHinweisePage() throws DocumentException {
        Font mySidegroupPrintingOptions = PrintingConstants.PAGE_SECTION_FONT;
        mySidegroupPrintingOptions.setColor(model.getVermittler().getDruckoptionen().getSidegroupHeading());

        // One hyphenation object is shared by all keyword and explanation chunks of this page.
        BwaHyphenation hyphenation = new BwaHyphenation();

        PdfPTable table = new PdfPTable(3);
        // The first two rows, blank spacer and underlined title, repeat on each page the notes run
        // onto; setHeaderRows may be called before those rows are added.
        table.setHeaderRows(2);
        table.setWidthPercentage(100);
        table.setWidths(new float[] {4.4f,20.1f,75.5f});
        // extendLastRow stretches the final row to the bottom of the page, so the keyword column's
        // divider runs down to the bottom margin.
        table.setExtendLastRow(true);

        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setColspan(3);
        table.addCell(new Phrase(" ", PrintingConstants.PAGE_TITLE_FONT));
        table.getDefaultCell().setPaddingBottom(5);
        table.getDefaultCell().setBorder(Rectangle.BOTTOM);
        table.getDefaultCell().setBorderWidth(1);
        table.addCell(new Phrase("Hinweise zur Tabelle - Betriebswirtschaftliche Auswirkungen -", PrintingConstants.PAGE_TITLE_FONT));

        table.getDefaultCell().setColspan(1);
        table.getDefaultCell().setPadding(5);
        table.getDefaultCell().setPaddingRight(2);
        table.getDefaultCell().setPaddingBottom(4);
        table.getDefaultCell().setLeading(0, 1.2f);

        // Numbered notes first, each filling one three-cell row; an empty list leaves just the
        // title rows before the "Sonstige Hinweise" heading.
        List<Hinweis> hinweise = printingData.getTabelleHinweise();

        for (Hinweis hinweis : hinweise) {
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingRight(1);
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            // The number is shown in parentheses, so note 3 becomes "(3)".
            Chunk chunk = new Chunk("(" + hinweis.getNumber() + ")", PrintingConstants.PAGE_TEXT_BOLD_FONT);
            table.addCell(new Phrase(chunk));
            table.getDefaultCell().setPaddingLeft(1);
            table.getDefaultCell().setPaddingRight(3);
            table.getDefaultCell().setBorder(Rectangle.RIGHT);
            table.getDefaultCell().setBorderWidth(1);

            chunk = new Chunk(hinweis.getKeyword(), PrintingConstants.PAGE_TEXT_BOLD_FONT);
            chunk.setHyphenation(hyphenation);
            table.addCell(new Phrase(chunk));
            table.getDefaultCell().setPaddingLeft(5);
            table.getDefaultCell().setPaddingRight(0);
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_JUSTIFIED);

            chunk = new Chunk(hinweis.getExplanation(), PrintingConstants.PAGE_TEXT_FONT);
            chunk.setHyphenation(hyphenation);
            table.addCell(new Phrase(chunk));
        }
        // The heading spans the number and keyword columns and keeps the divider; the empty cell
        // added after it completes the row in the explanation column.
        table.getDefaultCell().setColspan(2);
        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setBorder(Rectangle.RIGHT);
        table.getDefaultCell().setBorderWidth(1);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(new Phrase("Sonstige Hinweise", mySidegroupPrintingOptions));

        table.getDefaultCell().setColspan(1);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        table.addCell("");

        hinweise = printingData.getSonstigeHinweise();
        // Other notes carry no number: the keyword spans the first two columns with the divider,
        // and the justified explanation fills the third.
        for (Hinweis hinweis : hinweise) {
            table.getDefaultCell().setColspan(2);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setBorder(Rectangle.RIGHT);
            table.getDefaultCell().setBorderWidth(1);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            Chunk chunk = new Chunk(hinweis.getKeyword(), PrintingConstants.PAGE_TEXT_BOLD_FONT);
            chunk.setHyphenation(hyphenation);
            table.addCell(new Phrase(chunk));
            table.getDefaultCell().setColspan(1);
            table.getDefaultCell().setPaddingLeft(5);
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_JUSTIFIED);

            chunk = new Chunk(hinweis.getExplanation(), PrintingConstants.PAGE_TEXT_FONT);
            chunk.setHyphenation(hyphenation);

            table.addCell(new Phrase(chunk));
        }

        document.add(table);

    }


    /**
     * Hilfsmethode zum Erzeugen einer Seite, welche die Ergebnisgrafik
     * der App enthält.
     * @throws DocumentException
     * @throws IOException
     */
    private void createChartPage() throws DocumentException, IOException {

        // Seitenkopf erzeugen
        PdfPTable table = new PdfPTable(1);
        // Title rows as on the other pages: a blank spacer and the company name with a bottom
        // rule.
        table.setWidthPercentage(100);
        table.setExtendLastRow(false);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(new Phrase(" ", PrintingConstants.PAGE_TITLE_FONT));
        table.getDefaultCell().setPaddingBottom(5);
        table.getDefaultCell().setBorder(Rectangle.BOTTOM);
        table.getDefaultCell().setBorderWidth(1);
        table.addCell(new Phrase(model.getFirma().getName(), PrintingConstants.PAGE_TITLE_FONT));
        document.add(table);

        JFreeChart chart = this.modifyChartForPrinting(model.getGrafik());

        // Size of the drawing area in points; placed at x = 24 it ends at 818, inside the
        // 842-point width of the rotated A4 page.
        int width = 794;
        int height = 430;

        PdfContentByte dc = writer.getDirectContent();
        PdfTemplate tp = dc.createTemplate(width, height);
        // The template's Graphics2D turns JFreeChart's Java2D drawing into PDF vector content,
        // with DefaultFontMapper mapping AWT fonts to PDF fonts.
        Graphics2D g2 = tp.createGraphics(width, height, new DefaultFontMapper());
        Rectangle2D r2D = new Rectangle2D.Double(0, 0, width, height);
        chart.draw(g2, r2D, null);
        // dispose completes the drawing into the template before the template is placed.
        g2.dispose();
        // The template is placed absolutely instead of through document.add, so it does not move
        // the document's text position; y = current position - 430 - 2 puts its top edge 2 points
        // below the title table, e.g. a position of 480 gives y = 48.
        dc.addTemplate(tp, 24.0f, writer.getVerticalPosition(true) - height - 2);
    }

    /**
     * Hilfsmethode zum Anpassen der im GUI verwendeten Grafik an die Gegebenheiten im
     * PDF-Druck.
     * @param chart
     * @return Eine modifizierte Kopie der uebergebenen Grafik.
     */
    private JFreeChart modifyChartForPrinting(JFreeChart chart) {
        // Stays null if cloning fails, and that null is returned.
        JFreeChart printChart = null;
        try {
            // All settings below are applied to the clone returned here, not to the chart argument
            // shown in the GUI.
            printChart = (JFreeChart) chart.clone();

            // allgemeines
            CategoryPlot plot = (CategoryPlot) printChart.getPlot();
            plot.setBackgroundPaint(Color.WHITE);
            plot.setRangeGridlinePaint(Color.BLACK);

            // Achsen schriften
            CategoryAxis domainAxis = plot.getDomainAxis();
            ValueAxis rangeAxis = plot.getRangeAxis();
            // Print fonts from BwaStyleConstants replace the screen fonts for tick labels and axis
            // labels on both axes.
            domainAxis.setTickLabelFont(BwaStyleConstants.SCHRIFT_MINI_DRUCK);
            domainAxis.setLabelFont(BwaStyleConstants.SCHRIFT_KLEIN_FETT_DRUCK);
            rangeAxis.setTickLabelFont(BwaStyleConstants.SCHRIFT_KLEIN_DRUCK);
            rangeAxis.setLabelFont(BwaStyleConstants.SCHRIFT_KLEIN_FETT_DRUCK);
            
            LegendTitle legend = printChart.getLegend();
            legend.setItemFont(BwaStyleConstants.SCHRIFT_KLEIN_DRUCK);
            // The legend gets print-sized item text and a thin 0.5-point frame on all four sides.
            legend.setFrame(new BlockBorder(0.5, 0.5, 0.5, 0.5));
            
        } catch (CloneNotSupportedException ex) {
            // passiert hoffentlich nicht
        }

        return printChart;
    }

    /**
     * Hilfsroutine zum erzeugen der Tabelle mit den Modellen der Arbeitgeberfinanzierung
     * @throws DocumentException
     */
    private PdfPTable createVersorgungslohnTable() throws DocumentException {

        Color myTableHeaderPrintingOptions = model.getVermittler().getDruckoptionen().getTableHeading();
        // Two equal columns, the financing amount text from printingData and the display name of
        // the implementation path, with one row per AG model after the repeated header.
        PdfPTable table = new PdfPTable(2);
        table.setWidths(new int[]{50, 50});
        table.getDefaultCell().setBackgroundColor(myTableHeaderPrintingOptions);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setPaddingTop(8);
        table.getDefaultCell().setPaddingBottom(8);
        table.addCell(new Phrase("Höhe der Arbeitgeberfinanzierung", PrintingConstants.TABLE_HEADER_FONT));
        table.addCell(new Phrase("Durchführungsweg", PrintingConstants.TABLE_HEADER_FONT));
        table.setHeaderRows(1);
        table.getDefaultCell().setBackgroundColor(Color.WHITE);
        table.getDefaultCell().setPaddingTop(1);
        table.getDefaultCell().setPaddingBottom(3);

        for (int i = 0; i < model.getModelleAg().size(); i++) {

            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            Versorgungsmodell versModell = model.getModelleAg().get(i);

            table.addCell(new Phrase(printingData.getZuschussHoehe(versModell), PrintingConstants.TABLE_CONTENT_FONT));
            table.addCell(new Phrase(versModell.getDurchfuehrungsweg().getDisplayString(), PrintingConstants.TABLE_CONTENT_FONT));
        }

        return table;
    }

    /**
     * Hilfsmethode zum Erzeugen der Ergebnistabelle zur Gesamtanzeige. <br/>
     * Zur besseren Kenntlichmachung, dass hier nicht die Jahresergebnisse,
     * sondern die Ergebnisse der jeweilig gesamten Spannweite berechnet wurden,
     * wurden Headerinformationen eingefuegt.
     * @throws DocumentException
     */
    private PdfPTable createErgebnisGesamtTable() throws DocumentException {
        Color myTableHeaderPrintingOptions = model.getVermittler().getDruckoptionen().getTableHeading();

        // A 78/22 split puts the label left and the amount right; the shaded summary text spans
        // both columns and is the repeated header row.
        PdfPTable table = new PdfPTable(2);
        table.setWidths(new int[]{78, 22});
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setBackgroundColor(myTableHeaderPrintingOptions);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setPaddingTop(8);
        table.getDefaultCell().setPaddingBottom(8);
        table.getDefaultCell().setPaddingLeft(5);
        table.getDefaultCell().setColspan(2);
        table.addCell(new Phrase(printingData.getZusammenfassung(), PrintingConstants.PAGE_TEXT_BOLD_FONT));
        table.setHeaderRows(1);

        // The last result row holds the cumulative totals; an empty result table makes last -1 and
        // get throws.
        int last = model.getResultTable().size() - 1;
        Jahreswerte ergebnisse = model.getResultTable().get(last);

        table.getDefaultCell().setBackgroundColor(Color.WHITE);
        table.getDefaultCell().setColspan(1);
        table.getDefaultCell().setPadding(5);
        table.getDefaultCell().setPaddingLeft(5);
        table.getDefaultCell().setPaddingRight(2);
        // The saving row is always printed; each of the three cost rows below follows only when
        // its cumulative value is above zero and is prefixed with "./. ".
        table.addCell(new Phrase(printingData.getSvErsparnisText(), PrintingConstants.PAGE_TEXT_FONT));
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setPaddingRight(5);
        table.addCell(new Phrase(formatAsEuro(ergebnisse.getSvErsparnisKumul(), 2), PrintingConstants.PAGE_TEXT_FONT));

        // Aufwand AG-Zuschuss
        if (ergebnisse.getSummeAgZuschussKumul() > 0) {
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setPaddingLeft(5);
            table.getDefaultCell().setPaddingRight(2);
            table.addCell(new Phrase("Summe Aufwand AG-Zuschuss", PrintingConstants.PAGE_TEXT_FONT));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingRight(5);
            table.addCell(new Phrase("./. " + this.formatAsEuro(ergebnisse.getSummeAgZuschussKumul(),2), PrintingConstants.PAGE_TEXT_FONT));
        }

        // PSV-Beitrag
        if (ergebnisse.getBeitragPsvKumul() > 0) {
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setPaddingLeft(5);
            table.getDefaultCell().setPaddingRight(2);
            table.addCell(new Phrase("Summe PSV-Beitrag", PrintingConstants.PAGE_TEXT_FONT));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingRight(5);
            table.addCell(new Phrase("./. " + this.formatAsEuro(ergebnisse.getBeitragPsvKumul(),2), PrintingConstants.PAGE_TEXT_FONT));
        }

        // Verwaltungskosten UKasse
        if (ergebnisse.getVerwaltungUkasseKumul() > 0) {
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setPaddingLeft(5);
            table.getDefaultCell().setPaddingRight(2);
            table.addCell(new Phrase("Summe Verwaltungskosten Unterstützungskasse", PrintingConstants.PAGE_TEXT_FONT));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingRight(5);
            table.addCell(new Phrase("./. " + this.formatAsEuro(ergebnisse.getVerwaltungUkasseKumul(),2), PrintingConstants.PAGE_TEXT_FONT));
        }

        // Auswirkungen (im Kompakt-Gesamtlauf, ohne Verzinsung)
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setPaddingTop(10);
        table.getDefaultCell().setPaddingLeft(5);
        table.getDefaultCell().setPaddingRight(2);

        Font font;
        // Zero counts as positive. A negative total is printed bold and ends the table; a total of
        // zero or more is printed plain and followed by the bold line with interest.
        boolean ergebnisPositiv = ergebnisse.getAuswirkungKumul() >= 0;
        if (ergebnisPositiv) {
            font = PrintingConstants.PAGE_TEXT_FONT;
        } else {
            font = PrintingConstants.PAGE_TEXT_BOLD_FONT;
        }
        table.addCell(new Phrase("Kumulierte Liquiditätsauswirkung (ohne Verzinsung)", font));
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setPaddingRight(5);
        // formatAsEuro puts a space after a minus sign, so -500 appears as "= - 500" followed by
        // the two decimals and " EUR".
        table.addCell(new Phrase("= " + this.formatAsEuro(ergebnisse.getAuswirkungKumul(),2), font));

        // bei positiver Auswirkung auch die kumulierte Auswirkung
        // inklusive Verzinsung ausgeben.
        if (ergebnisPositiv) {
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setPaddingTop(5);
            table.getDefaultCell().setPaddingLeft(5);
            table.getDefaultCell().setPaddingRight(2);
            table.addCell(new Phrase(printingData.getKumulLiquidText(), PrintingConstants.PAGE_TEXT_BOLD_FONT));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingRight(5);
            table.addCell(new Phrase(this.formatAsEuro(ergebnisse.getAuswirkungKumulZins(),2), PrintingConstants.PAGE_TEXT_BOLD_FONT));
        }

        return table;
    }

    /**
     * Hilfsmethode zum erzeugen der Ergebnistabelle fuer das erste Jahr in Tabellenform
     * @throws DocumentException
     */
    private PdfPTable createErgebnisErstesTable() throws DocumentException {
        Color myTableHeaderPrintingOptions = model.getVermittler().getDruckoptionen().getTableHeading();

        PdfPTable table = new PdfPTable(2);
        table.setWidths(new int[]{78, 22});
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setBackgroundColor(myTableHeaderPrintingOptions);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setPaddingTop(8);
        table.getDefaultCell().setPaddingBottom(8);
        table.getDefaultCell().setPaddingLeft(5);
        table.getDefaultCell().setColspan(2);
        table.addCell(new Phrase(printingData.getZusammenfassungErstes(), PrintingConstants.PAGE_TEXT_BOLD_FONT));
        table.setHeaderRows(1);

        // The first result row holds the first year; the layout and cost conditions match the
        // totals table, with first-year labels.
        Jahreswerte erstes = model.getResultTable().get(0);

        table.getDefaultCell().setBackgroundColor(Color.WHITE);
        table.getDefaultCell().setColspan(1);
        table.getDefaultCell().setPadding(5);
        table.getDefaultCell().setPaddingLeft(5);
        table.getDefaultCell().setPaddingRight(2);
        table.addCell(new Phrase(printingData.getSvErsparnisErstesText(), PrintingConstants.PAGE_TEXT_FONT));
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setPaddingRight(5);
        table.addCell(new Phrase(formatAsEuro(erstes.getSvErsparnisKumul(), 2), PrintingConstants.PAGE_TEXT_FONT));

        // Aufwand AG-Zuschuss
        if (erstes.getSummeAgZuschussKumul() > 0) {
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setPaddingLeft(5);
            table.getDefaultCell().setPaddingRight(2);
            table.addCell(new Phrase("Aufwand AG-Zuschuss", PrintingConstants.PAGE_TEXT_FONT));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingRight(5);
            table.addCell(new Phrase("./. " + this.formatAsEuro(erstes.getSummeAgZuschussKumul(),2), PrintingConstants.PAGE_TEXT_FONT));
        }

        // PSV-Beitrag
        if (erstes.getBeitragPsvKumul() > 0) {
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setPaddingLeft(5);
            table.getDefaultCell().setPaddingRight(2);
            table.addCell(new Phrase("PSV-Beitrag", PrintingConstants.PAGE_TEXT_FONT));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingRight(5);
            table.addCell(new Phrase("./. " + this.formatAsEuro(erstes.getBeitragPsvKumul(),2), PrintingConstants.PAGE_TEXT_FONT));
        }

        // Verwaltungskosten UKasse
        if (erstes.getVerwaltungUkasseKumul() > 0) {
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.getDefaultCell().setPaddingLeft(5);
            table.getDefaultCell().setPaddingRight(2);
            table.addCell(new Phrase("Verwaltungskosten Unterstützungskasse", PrintingConstants.PAGE_TEXT_FONT));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.getDefaultCell().setPaddingLeft(2);
            table.getDefaultCell().setPaddingRight(5);
            table.addCell(new Phrase("./. " + this.formatAsEuro(erstes.getVerwaltungUkasseKumul(),2), PrintingConstants.PAGE_TEXT_FONT));
        }

        // Liquiditaetsauswirkung im ersten Jahr
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setPaddingTop(10);
        table.getDefaultCell().setPaddingLeft(5);
        table.getDefaultCell().setPaddingRight(2);

        // The first-year liquidity line is bold whatever its sign, unlike the totals table.
        Font font = PrintingConstants.PAGE_TEXT_BOLD_FONT;
        table.addCell(new Phrase("Liquiditätsauswirkung", font));
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setPaddingRight(5);
        table.addCell(new Phrase("= " + this.formatAsEuro(erstes.getAuswirkungKumul(),2), font));

        // Auswirkungen prozentual
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setPaddingLeft(5);
        table.getDefaultCell().setPaddingRight(2);
        table.addCell(new Phrase("Auswirkungen prozentual zur Lohnsumme", PrintingConstants.PAGE_TEXT_FONT));
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.getDefaultCell().setPaddingLeft(2);
        table.getDefaultCell().setPaddingRight(5);
        // Ratio of the first-year effect to the salary sum, shown in percent: -1200 / 60000 =
        // -0.02, printed as -2.00 followed by " %"; this value is not passed through
        // formatNegativ, so no space follows the minus.
        double efectInPercent = (erstes.getAuswirkungKumul() / erstes.getJahresgehalt());
        table.addCell(new Phrase(prozentFormatter.format(efectInPercent*100) + " %", PrintingConstants.PAGE_TEXT_FONT));

        return table;
    }

    /**
     * Hilfsmethode zum Ausgeben der groesseren
     * Tabelle mit den Ergebnissen. (inkl. Mehrzeiligen Header)
     * @throws DocumentException
     */
    private void createBigTablePage() throws DocumentException {

        Color myTableHeaderPrintingOptions = model.getVermittler().getDruckoptionen().getTableHeading();

        // bestimmung der spaltenanzahl
        List<BigTableColumn> columns = printingData.getBigTableCols();

        // Column count and relative widths come from printingData; at least two columns are
        // needed, since the header rows address the last two columns separately.
        int colsCount = columns.size();

        int col;

        PdfPTable table = new PdfPTable(colsCount);
        table.setWidthPercentage(100);
        table.setWidths(printingData.getBigTableColumnWidths(columns));

        table.setExtendLastRow(false);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setColspan(colsCount);
        // Blank spacer and company name span all columns and form header rows one and two.
        table.addCell(new Phrase(" ", PrintingConstants.PAGE_TITLE_FONT));
        table.getDefaultCell().setPaddingBottom(5);
        table.getDefaultCell().setBorder(Rectangle.BOTTOM);
        table.getDefaultCell().setBorderWidth(1);
        table.addCell(new Phrase(model.getFirma().getName(), PrintingConstants.PAGE_TITLE_FONT));


        table.getDefaultCell().setColspan(1);
        table.getDefaultCell().setPadding(1);
        table.getDefaultCell().setPaddingTop(5);
        table.getDefaultCell().setPaddingBottom(2);
        // Header cells get thin left and right borders for the column lines and the shaded header
        // colour.
        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.RIGHT);
        table.getDefaultCell().setBorderWidth(.5f);
        table.getDefaultCell().setBackgroundColor(myTableHeaderPrintingOptions);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

        // Third header row: each column's header text, the last column added after the loop with
        // the same settings.
        for (col = 0; col < colsCount - 1; col++) {

            BigTableColumn column = columns.get(col);

            table.addCell(new Phrase(column.getHeaderText(), PrintingConstants.TABLE_CONTENT_FONT));
        }

        BigTableColumn column = columns.get(colsCount - 1);

        table.addCell(new Phrase(column.getHeaderText(), PrintingConstants.TABLE_CONTENT_FONT));

        table.getDefaultCell().setPaddingTop(2);

        // Fourth header row: each column's number label.
        for (col = 0; col < colsCount - 1; col++) {

            column = columns.get(col);

            table.addCell(new Phrase(column.getColNr(), PrintingConstants.TABLE_CONTENT_FONT));
        }

        column = columns.get(colsCount - 1);

        table.addCell(new Phrase(column.getColNr(), PrintingConstants.TABLE_CONTENT_FONT));

        table.getDefaultCell().setPaddingBottom(5);
        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM);
        // Fifth header row: empty cells up to the next-to-last column, which holds the calculation
        // text, then an empty last cell; these cells add a bottom border that closes the header
        // block.
        for (col = 0; col < colsCount - 2; col++) {
            table.addCell("");
        }

        table.addCell(new Phrase(printingData.getBigTableBerechnung(), PrintingConstants.TABLE_CONTENT_FONT));
        table.addCell("");

        // Header auch auf der neuen Seite noch drucken
        table.setHeaderRows(5);

        // The sign of the final cumulative effect, zero counting as positive, decides for every
        // row whether the last column shows the value with or without interest; an empty result
        // table makes last -1 and get throws.
        int last = model.getResultTable().size() - 1;
        Jahreswerte ergebnisse = model.getResultTable().get(last);
        boolean positiv = (ergebnisse.getAuswirkungKumul() >= 0);

        table.getDefaultCell().setBackgroundColor(Color.WHITE);
        table.getDefaultCell().setPadding(1);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.RIGHT);
        // All years except the last are drawn with side borders only; the last year gets extra
        // bottom padding before the sum row closes the table with boxed cells.
        for (int year = 0; year < model.getResultTable().size() - 1; year++) {
            this.createBigTableRow(table, columns, year, positiv);

        }

        table.getDefaultCell().setPaddingBottom(3);
        this.createBigTableRow(table, columns, last, positiv);
        this.createBigTableSummeRow(table, columns);

        document.add(table);
    }

    /**
     * Methode zum erzeugen einer Zeile (Jahrbestimmt) der PDF-Wiedergabe.
     * @param bigTable
     * @param columns
     * @param year
     * @param positiv
     */
    private void createBigTableRow(PdfPTable bigTable, List<BigTableColumn> columns, int year, boolean positiv) {
        // The year is looked up by list index; col advances once per cell so each cell takes the
        // right padding of its own column.
        Jahreswerte jahreswerte = model.getResultTable().get(year);

        int col = 0;

        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(Integer.toString(jahreswerte.getJahr()), PrintingConstants.TABLE_CONTENT_FONT));
        col++;
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(floatFormatter.format(jahreswerte.getJahresgehalt()),
                PrintingConstants.TABLE_CONTENT_FONT));
        col++;
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        // Text and format of the third column come from printingData by column index.
        bigTable.addCell(new Phrase(printingData.getBigTableValue(col, jahreswerte), PrintingConstants.TABLE_CONTENT_FONT));
        col++;
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(floatFormatter.format(jahreswerte.getSvErsparnis()),
                PrintingConstants.TABLE_CONTENT_FONT));
        col++;
        // The AG-subsidy cell is added only when financing is not AGFIN, giving 8 cells per row
        // for AGFIN and 9 otherwise; rows stay aligned only if getBigTableCols returns the
        // matching number of columns.
        if (!model.getAuswahlFinanzierung().equals(FinanzierungArt.AGFIN)) {
            bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
            bigTable.addCell(new Phrase(floatFormatter.format(jahreswerte.getSummeAgZuschuss()),
                    PrintingConstants.TABLE_CONTENT_FONT));
            col++;
        }
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(floatFormatter.format(jahreswerte.getVerwaltungUkasse()),
                PrintingConstants.TABLE_CONTENT_FONT));
        col++;
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(floatFormatter.format(jahreswerte.getBeitragPsv()),
                PrintingConstants.TABLE_CONTENT_FONT));
        col++;
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        // The yearly effect goes through formatNegativ, so a negative value shows a space between
        // minus and digits.
        bigTable.addCell(new Phrase(formatNegativ(floatFormatter.format(jahreswerte.getAuswirkung())),
                PrintingConstants.TABLE_CONTENT_FONT));
        col++;
        double auswirkungKumul;
        // For a non-negative final result each year shows its cumulative value including interest,
        // otherwise without; one flag is used for all rows so the column stays consistent.
        if (positiv) {
            auswirkungKumul = jahreswerte.getAuswirkungKumulZins();
        } else {
            auswirkungKumul = jahreswerte.getAuswirkungKumul();
        }
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(formatNegativ(floatFormatter.format(auswirkungKumul)),
                PrintingConstants.TABLE_CONTENT_FONT));
    }

    /**
     * Methode zum erzeugen einer Zeile (Gesamtsumme) der PDF-Wiedergabe.
     * @param columns
     * @param bigTable
     */
    private void createBigTableSummeRow(PdfPTable bigTable, List<BigTableColumn> columns) {
        // Values come from the last year, whose cumulative fields hold the totals.
        Jahreswerte jahreswerte = model.getResultTable().get(model.getResultTable().size() - 1);

        // Starts at index 2 because the "Summe" label spans the first three columns and takes the
        // third column's right padding.
        int col = 2;

        bigTable.getDefaultCell().setColspan(3);
        bigTable.getDefaultCell().setPaddingTop(1);
        bigTable.getDefaultCell().setPaddingBottom(3);
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        // Box borders draw the closing frame around the sum cells; the default cell keeps these
        // settings after return, but this is the last row added.
        bigTable.getDefaultCell().setBorder(Rectangle.BOX);
        bigTable.addCell(new Phrase("Summe", PrintingConstants.TABLE_HEADER_FONT));
        col++;
        bigTable.getDefaultCell().setColspan(1);
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(floatFormatter.format(jahreswerte.getSvErsparnisKumul()),
                PrintingConstants.TABLE_HEADER_FONT));
        col++;
        if (!model.getAuswahlFinanzierung().equals(FinanzierungArt.AGFIN)) {
            bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
            bigTable.addCell(new Phrase(floatFormatter.format(jahreswerte.getSummeAgZuschussKumul()),
                    PrintingConstants.TABLE_HEADER_FONT));
            col++;
        }
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(floatFormatter.format(jahreswerte.getVerwaltungUkasseKumul()),
                PrintingConstants.TABLE_HEADER_FONT));
        col++;
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(floatFormatter.format(jahreswerte.getBeitragPsvKumul()),
                PrintingConstants.TABLE_HEADER_FONT));
        col++;
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        // In the sum row the yearly-effect column shows the cumulative effect without interest,
        // while the last column follows the same sign rule as the year rows.
        bigTable.addCell(new Phrase(formatNegativ(floatFormatter.format(jahreswerte.getAuswirkungKumul())),
                PrintingConstants.TABLE_HEADER_FONT));
        col++;
        double auswirkungKumul;
        if (jahreswerte.getAuswirkungKumul() >= 0) {
            auswirkungKumul = jahreswerte.getAuswirkungKumulZins();
        } else {
            auswirkungKumul = jahreswerte.getAuswirkungKumul();
        }
        bigTable.getDefaultCell().setPaddingRight(columns.get(col).getRightPadding());
        bigTable.addCell(new Phrase(formatNegativ(floatFormatter.format(auswirkungKumul)),
                PrintingConstants.TABLE_HEADER_FONT));
        col++;
    }

    /**
     * Formatieren der übergebenen Zahl als Ganzzahl in Euro
     * @param value
     * @return Formatierter String zur Ausgabe
     */
    private String formatAsEuro(int value) {
        // Whole-number amount with currency suffix, e.g. -500 becomes "- 500 EUR".
        return formatNegativ(intFormatter.format(value)) + " EUR";
    }

    /**
     * Formatieren der übergebenen Zahl als Betrag in Euro
     * mit angebbarer Anzahl der Nachkommastellen
     * @param value
     * @param nachkomma
     * @return Formatierter String zur Ausgabe
     */
    private String formatAsEuro(double value, int nachkomma) {
        NumberFormat formatter;

        // 0 and 2 decimals reuse the shared formatters; any other count gets a fresh formatter,
        // e.g. 3 prints 1.5 as 1.500 with the locale's decimal sign. With 0 the value is rounded
        // half-even.
        if (nachkomma == 0) {
            formatter = this.intFormatter;
        } else if (nachkomma == 2) {
            formatter = this.floatFormatter;
        } else {
            formatter = NumberFormat.getNumberInstance();
            formatter.setMinimumFractionDigits(nachkomma);
            formatter.setMaximumFractionDigits(nachkomma);
        }

        return formatNegativ(formatter.format(value)) + " EUR";
    }

    /**
     * Formatieren der übergebenen Zahl ohne Euro
     * mit angebbarer Anzahl der Nachkommastellen
     * @param value
     * @param nachkomma
     * @return Formatierter String zur Ausgabe
     */
    private String formatWithoutEuro(double value, int nachkomma) {
        // Same formatter choice as formatAsEuro(double, int) but without the currency suffix; with
        // 0 decimals a salary of 45678.9 prints as 45679, grouped per the locale.
        NumberFormat formatter;

        if (nachkomma == 0) {
            formatter = this.intFormatter;
        } else if (nachkomma == 2) {
            formatter = this.floatFormatter;
        } else {
            formatter = NumberFormat.getNumberInstance();
            formatter.setMinimumFractionDigits(nachkomma);
            formatter.setMaximumFractionDigits(nachkomma);
        }

        return formatNegativ(formatter.format(value));
    }

    /**
     * Hilfsmethode, um bei negativen Zahlen ein Leerzeichen zwischen
     * Vorzeichen und Zahl zu setzen.<br/>
     * ZB. wird <code>-500,00</code> in <code>- 500,00</code> umgewandelt.
     *
     * @param numberString
     * @return Der uebergebene Wert falls positiv, sonst transformierter String falls negativ
     */
    private String formatNegativ(String numberString) {
        // Only a leading hyphen-minus is matched; any other text, including an empty string, is
        // returned unchanged.
        if (numberString.startsWith("-")) {
            return "- " + numberString.substring(1);
        } else {
            return numberString;
        }
    }

    /**
     * Methode zum Herausfinden der nach Berechnung des Dokumentenrandes wirklich nutzbaren Breite
     * @param pdfDocument
     */
    private float getPageWidth(Document pdfDocument) {
        // Width between the side margins: 595 - 36 - 50 = 509 points for portrait A4, 842 - 86 =
        // 756 for the rotated page; header and footer tables use it as their total width.
        return pdfDocument.getPageSize().getWidth() - pdfDocument.rightMargin() - pdfDocument.leftMargin();
    }



}
