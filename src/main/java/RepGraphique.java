import java.awt.Color;
import java.awt.Graphics;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;

import javax.swing.JPanel;

/** Classe générique pour les représentations graphiques.
  */
abstract class RepGraphique extends JPanel implements Printable, Transferable
{
  /**
   * Static, so changing the colours affects every graphic panel at once.
   */
  protected static Color couleurFond = Color.white; // la couleur de fond
  protected static Color couleurTrait = Color.black; // la couleur du trait

	public RepGraphique() {}

  /** Retourne la valeur en RGB du fond des repères graphiques. */
  public static Color getCouleurFond() { return couleurFond; }

  /** Initialise la valeur du fond du repère graphique. */
  public static void setCouleurFond(Color couleur)
  { couleurFond = couleur;
  }

  /** Retourne la valeur en RGB de la couleur des traits. */
  public static Color getCouleurTrait() { return couleurTrait; }

  /** Initialise la couleur des traits du repère graphique. */
  public static void setCouleurTrait(Color couleur)
  { couleurTrait = couleur;
  }

  /** Affiche le contenu du composant */
  public void paintComponent( Graphics g )
  { dessiner(g);
  }

  /** Méthode de dessin */
  public abstract void dessiner(Graphics g);

  /**
    * Méthodes nécessaires à l'impression
    */
  public int print(Graphics g, PageFormat pf, int iPage) throws PrinterException
  { Paper p;
    int w, h;
    // Everything fits on one page, so only page index 0 exists.
    if (iPage >= 1)
      return Printable.NO_SUCH_PAGE;
    p = pf.getPaper();
    // Moves the origin to the corner of the printable area so that a drawing starting at (0, 0)
    // lands inside the margins.
    g.translate((int)pf.getImageableX(), (int)pf.getImageableY());
    if (pf.getOrientation() != PageFormat.LANDSCAPE && pf.getOrientation() != PageFormat.REVERSE_LANDSCAPE)
    { dessiner(g);
    }
    else {
      // en paysage, on dessine avec les dimensions de la page inversées
      w = getWidth();
      h = getHeight();
      // For the drawing, the panel takes the printable height as its width and the printable width
      // as its height. Its screen size is restored right after.
      setSize((int)p.getImageableHeight(), (int)p.getImageableWidth());
      dessiner(g);
      setSize(w, h);
    }
    return Printable.PAGE_EXISTS;
  }

  /**
    * Interface transferable (rendre l'objet transférable par un copier-coller)
    */
  public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException, IOException
  { if(df.equals(DataFlavor.imageFlavor))
    { BufferedImage di;
      // The image has the current size of the panel. A panel of zero width or height makes the
      // BufferedImage constructor throw.
      di = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics g = di.getGraphics();
      dessiner(g);
      g.dispose();
      return di;
    }
    throw new UnsupportedFlavorException(df);
  }

  /**
   * Only the image flavour is offered, matching isDataFlavorSupported and getTransferData.
   */
  public DataFlavor[] getTransferDataFlavors()
  { DataFlavor[] df = new DataFlavor[1];
    df[0] = DataFlavor.imageFlavor;
		return df;
	}

  public boolean isDataFlavorSupported(DataFlavor df)
  { if(!df.equals(DataFlavor.imageFlavor))
		{ return false;
		}
		return true;
	}
}
