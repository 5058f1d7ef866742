import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** Aide aux tests de l'interface : lance Kohonen par son main, clique ses
  * menus et répond à ses boîtes de dialogue comme un utilisateur.
  */
class Ihm
{
  /** La carte d'exemple livrée avec le programme. */
  static final File EXEMPLE = new File(System.getProperty("basedir", "."), "Data/exemple.vm0");

  /** Lance Kohonen par son main et retourne sa fenêtre principale. */
  static Kohonen demarrer(String... args)
  { Kohonen.main(args);
    // This empty task waits until the events queued by main have run.
    surEdt(() -> {});
    // isDisplayable skips main windows disposed by earlier tests, which getFrames still lists.
    for (Frame f : Frame.getFrames())
      if (f instanceof Kohonen && f.isDisplayable())
        return (Kohonen) f;
    // null when main opened no main window, as with a missing file or two arguments.
    return null;
  }

  /** Ferme toutes les fenêtres, sans confirmation, et oublie la dernière configuration. */
  static void fermer()
  { surEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    // Removing lastUsed.cfg keeps the next start from resuming this test's settings.
    new File("Configuration/lastUsed.cfg").delete();
  }

  /** Le bureau de la fenêtre principale. */
  static JDesktopPane bureau(Kohonen k)
  { return (JDesktopPane) k.getContentPane();
  }

  /** La fenêtre interne de titre donné, ou null. */
  static Fenetre fenetre(Kohonen k, String titre)
  { for (JInternalFrame f : bureau(k).getAllFrames())
      if (titre.equals(f.getTitle()))
        return (Fenetre) f;
    return null;
  }

  /** Le centre de la case (ligne, colonne), comptées depuis 1, d'une carte
    * d'exemple (3 lignes, 4 colonnes) dessinée sur c. */
  static Point centreCase(Component c, int ligne, int colonne)
  { return new Point((2 * colonne - 1) * c.getWidth() / 8, (2 * ligne - 1) * c.getHeight() / 6);
  }

  /** Clic droit sur une case de la grille, puis l'article donné du menu contextuel. */
  static void graphique(RepGrille grille, int ligne, int colonne, String article)
  { Point p = centreCase(grille, ligne, colonne);
    // A right click with the popup flag set goes straight to the grid, independent of the real
    // pointer.
    surEdt(() -> grille.dispatchEvent(new MouseEvent(grille, MouseEvent.MOUSE_CLICKED,
      System.currentTimeMillis(), 0, p.x, p.y, 1, true, MouseEvent.BUTTON3)));
    // The context menu shows as a popup window, so attendre finds it like a dialog.
    repondre(attendre(JPopupMenu.class), article);
  }

  /** Choisit une couleur dans le sélecteur qu'ouvre l'article d'Options donné, puis valide ou annule. */
  static void choisirCouleur(Kohonen k, String article, java.awt.Color couleur, boolean valider)
  { cliquerSansAttendre(menu(k, "Options", article));
    JColorChooser choix = attendre(JColorChooser.class);
    surEdt(() -> choix.setColor(couleur));
    // Button texts come from UIManager so they match the look and feel's own labels.
    repondre(SwingUtilities.getWindowAncestor(choix),
             UIManager.getString(valider ? "ColorChooser.okText" : "ColorChooser.cancelText"));
  }

  /** Le dessin d'un repère graphique, à sa taille. */
  static BufferedImage image(RepGraphique r)
  { BufferedImage image = new BufferedImage(r.getWidth(), r.getHeight(), BufferedImage.TYPE_INT_RGB);
    surEdt(() -> r.dessiner(image.createGraphics()));
    return image;
  }

  /** L'article de menu désigné par les textes de son chemin (ex. "File", "Open..."). */
  static JMenuItem menu(Kohonen k, String... chemin)
  { Container c = k.getJMenuBar();
    for (String texte : chemin)
    { JMenuItem trouve = null;
      // A JMenu keeps its items in its popup, so getComponents would miss them; the bar holds its
      // menus directly.
      for (Component m : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents())
        if (m instanceof JMenuItem && texte.equals(((JMenuItem) m).getText()))
          trouve = (JMenuItem) m;
      if (trouve == null)
        throw new AssertionError("menu absent : " + texte);
      c = trouve;
    }
    return (JMenuItem) c;
  }

  /** Clique un article et attend la fin de son action. */
  static void cliquer(AbstractButton b)
  { surEdt(b::doClick);
  }

  /** Clique un article sans l'attendre : son action ouvre une boîte modale. */
  static void cliquerSansAttendre(AbstractButton b)
  { SwingUtilities.invokeLater(b::doClick);
  }

  /** Attend qu'une fenêtre visible contienne un composant du type donné et le retourne. */
  static <T extends Component> T attendre(Class<T> type)
  { long fin = System.currentTimeMillis() + 10000;
    // Polls every 50 ms and gives up after 10 s; isShowing skips windows hidden or disposed
    // earlier.
    while (System.currentTimeMillis() < fin)
    { for (Window w : Window.getWindows())
        if (w.isShowing() && !tous(w, type).isEmpty())
          return tous(w, type).get(0);
      pause(50);
    }
    throw new AssertionError("aucune fenêtre avec " + type.getSimpleName());
  }

  /** Clique le bouton de texte donné sous c, puis attend la fin des actions en cours. */
  static void repondre(Container c, String texte)
  { surEdt(() ->
    { for (AbstractButton b : tous(c, AbstractButton.class))
        if (texte.equals(b.getText()))
        { b.doClick();
          // Only the first button with that text is clicked.
          return;
        }
      throw new AssertionError("bouton absent : " + texte);
    });
    // A second empty task runs what the click queued, such as closing the dialog.
    surEdt(() -> {});
  }

  /** Clique l'article, attend le message qu'il montre et le ferme par OK ; retourne « titre : message ». */
  static String message(Kohonen k, String... chemin)
  { cliquerSansAttendre(menu(k, chemin));
    JOptionPane message = attendre(JOptionPane.class);
    String texte = ((java.awt.Dialog) SwingUtilities.getWindowAncestor(message)).getTitle()
      + " : " + message.getMessage();
    // Closing by OK releases the modal dialog, letting the clicked action finish.
    repondre(message, UIManager.getString("OptionPane.okButtonText"));
    return texte;
  }

  /** Tous les composants du type donné sous c, dans l'ordre. */
  static <T extends Component> java.util.List<T> tous(Component c, Class<T> type)
  { java.util.List<T> liste = new java.util.ArrayList<T>();
    // Depth first, with c before its children, so results follow the component order.
    if (type.isInstance(c))
      liste.add(type.cast(c));
    if (c instanceof Container)
      for (Component e : ((Container) c).getComponents())
        liste.addAll(tous(e, type));
    return liste;
  }

  /** Exécute r dans le fil de Swing et attend sa fin. */
  static void surEdt(Runnable r)
  { try
    { SwingUtilities.invokeAndWait(r);
    }
    catch (java.lang.reflect.InvocationTargetException e)
    { throw new AssertionError(e.getCause());
    }
    catch (InterruptedException e)
    { throw new AssertionError(e);
    }
  }

  static void pause(long ms)
  { try
    { Thread.sleep(ms);
    }
    catch (InterruptedException e)
    { throw new AssertionError(e);
    }
  }
}
