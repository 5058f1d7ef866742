import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Prints the map of the selected internal frame from its own thread.
 */
class ThreadImpression  extends Thread
{
  private JDesktopPane bureau;

  ThreadImpression( JDesktopPane bureau )
  {
    this.bureau = bureau;
  }

  /**
   * Calls Thread.start, so a second call on the same instance throws IllegalThreadStateException.
   */
  public void demarrer()
  {
    start();
  }

  public void run()
  {
    JInternalFrame fenetre = bureau.getSelectedFrame();

    if ( fenetre != null )
    {
      PrinterJob job = PrinterJob.getPrinterJob();

      // The selected frame must be a Fenetre; this cast is outside the try.
      RepGraphique carte = ( ( Fenetre )fenetre ).getRepGraphique();

// Sélection de l'orientation du prochain format de page par défaut.
      PageFormat pageFormat = job.defaultPage();
      // The page dialog opens with landscape already proposed.
      pageFormat.setOrientation( PageFormat.LANDSCAPE );

      PageFormat format = job.pageDialog( pageFormat );

// Si l'utilisateur a annulé la boîte de dialogue (format d'origine renvoyé), l'impression est abandonnée.
      if ( !format.equals( pageFormat ) )
      {
        try
        {
          job.setPrintable( carte, format );
          job.print();
        } catch (Exception e)
        {
          e.printStackTrace();
// L'utilisateur est prévenu de l'échec de l'impression.
          JOptionPane.showMessageDialog( null, "L'impression a échoué !",
                                         "Impression impossible...",
                                         JOptionPane.ERROR_MESSAGE );
        }
      } // if ( !format.equals( pageFormat ) )

    } else
    {
// Aucune fenêtre n'est active.
      JOptionPane.showMessageDialog( null, "Aucune fenêtre n'est active !",
                                     "Impression impossible...",
                                     JOptionPane.INFORMATION_MESSAGE );
    } // if ( fenetre != null )

  } // public void run()

} // class ThreadImpression extends Thread
