import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/** Fenêtre d'affichage d'un repère graphique.
  * Cette classe est une classe de base pour toutes les classes de fenêtres d'affichage.
  */
abstract class Fenetre extends JInternalFrame
{
  /**
   * Shared by all windows. Each new window opens 30 pixels further right and down, so the third
   * one is placed at (60, 60). setDecalage restarts the cascade.
   */
  private static int decalage = 0;
  private static final int xPos = 30;
  private static final int yPos = 30;

  public Fenetre(String titre, JDesktopPane espaceTravail)
  { super(titre);
    setClosable(true);
    setIconifiable(true);
    setMaximizable(true);
    setResizable(true);
    setVisible(true);
    Dimension d = espaceTravail.getSize();
    // Half the workspace size. The workspace must already have a size, otherwise the window is
    // created at 0 by 0.
    setSize(d.width / 2, d.height / 2);
    setLocation(xPos * decalage, yPos * decalage);
    decalage++;
  } // Fenetre

  /** Retourne le décalage en x */
  public static int getXPos() { return xPos; }

  /** Retourne le décalage en y */
  public static int getYPos() { return yPos; }

  /** Modifie la valeur de décalage */
  public static void setDecalage(int decalage)
  {
    Fenetre.decalage = decalage;
  }

  /** Retourne le repère graphique associé à la fenêtre */
  public abstract RepGraphique getRepGraphique();
}
