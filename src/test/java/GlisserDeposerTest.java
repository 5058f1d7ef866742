/*
 * Drags the example map from another window onto the main window with java.awt.Robot and checks
 * that the drop opens one grid frame titled after the file. The drag source is an undecorated 40
 * by 40 window. Its label starts a copy drag that offers an UnFichier, holding the file both as a
 * file list and as URI text.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.Robot;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.InputEvent;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

/** Job 4 : une carte glissée depuis un gestionnaire de fichiers sur la fenêtre principale. */
public class GlisserDeposerTest
{
  @After
  public void fermer()
  { Ihm.fermer();
  }

  /** Un seul fichier, offert sous plusieurs formes comme le fait un gestionnaire de fichiers. */
  static class UnFichier extends StringSelection
  { UnFichier()
    { super(Ihm.EXEMPLE.toURI().toString());
    }

    /**
     * Appends the file-list flavor after the string flavors, so a drop target can take either the
     * file list or the URI text.
     */
    public DataFlavor[] getTransferDataFlavors()
    { DataFlavor[] formes = super.getTransferDataFlavors();
      DataFlavor[] toutes = java.util.Arrays.copyOf(formes, formes.length + 1);
      toutes[formes.length] = DataFlavor.javaFileListFlavor;
      return toutes;
    }

    /**
     * Kept in step with getTransferDataFlavors so that the file-list flavor is reported as
     * supported.
     */
    public boolean isDataFlavorSupported(DataFlavor f)
    { return DataFlavor.javaFileListFlavor.equals(f) || super.isDataFlavorSupported(f);
    }

    /**
     * The file-list flavor yields a one-element list holding the example file; any other flavor
     * falls back to the URI string.
     */
    public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException, java.io.IOException
    { return DataFlavor.javaFileListFlavor.equals(f) ? Collections.singletonList(Ihm.EXEMPLE)
                                                     : super.getTransferData(f);
    }
  }

  @Test
  public void deposerUnFichierOuvreSaGrille() throws Exception
  { Kohonen k = Ihm.demarrer();
    JFrame source = new JFrame();
    // The window is built on the event thread; its recognizer starts the drag when it sees a
    // press-and-drag gesture on the label.
    Ihm.surEdt(() ->
    { JLabel etiquette = new JLabel("exemple.vm0");
      DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(etiquette,
        DnDConstants.ACTION_COPY, e -> e.startDrag(null, new UnFichier()));
      source.add(etiquette);
      source.setUndecorated(true);
      source.setBounds(0, 0, 40, 40);
      source.setVisible(true);
    });
    // Half a second lets the window appear on screen before its location is read.
    Ihm.pause(500);
    Point depart = centre(source);
    Point arrivee = centre(k);
    Robot robot = new Robot();
    // 20 ms between robot events gives the drag machinery time to see each step.
    robot.setAutoDelay(20);
    robot.mouseMove(depart.x, depart.y);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    // Moves in 20 equal steps from the source centre to the target centre, e.g. step 10 is exactly
    // halfway, so the pointer passes through intermediate positions as in a real drag.
    for (int i = 1; i <= 20; i++)
      robot.mouseMove(depart.x + (arrivee.x - depart.x) * i / 20, depart.y + (arrivee.y - depart.y) * i / 20);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    // Polls every 50 ms, at most 100 times (about 5 s), and stops as soon as a frame appears,
    // because the drop is handled on the event thread after the release.
    for (int i = 0; i < 100 && Ihm.bureau(k).getAllFrames().length == 0; i++)
      Ihm.pause(50);
    JInternalFrame[] fenetres = Ihm.bureau(k).getAllFrames();
    assertEquals(1, fenetres.length);
    assertEquals("exemple.vm0", fenetres[0].getTitle());
  }

  /** Le centre de la fenêtre à l'écran. */
  private static Point centre(java.awt.Window f)
  { Point p = f.getLocationOnScreen();
    p.translate(f.getWidth() / 2, f.getHeight() / 2);
    return p;
  }
}
