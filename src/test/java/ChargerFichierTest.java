/*
 * Reads the example map from Ihm.EXEMPLE and checks the grid size, the individuals per neuron, the
 * per-variable intervals of single neurons and of the whole map, and the volume derived from the
 * intervals.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Les règles de lecture d'un fichier .vm0, sur la carte d'exemple. */
public class ChargerFichierTest
{
  /**
   * JUnit 4 creates a new instance for each test method, so the file is read again for each test.
   */
  private final ChargerFichier carte = new ChargerFichier(Ihm.EXEMPLE);

  /**
   * Neurons are numbered row by row, so 6 is row 2, column 3 and 11 is the last cell, 3x4.
   */
  private Neurone neurone(int numero)
  { return (Neurone) carte.getNeurones().get(numero);
  }

  @Test
  public void laGrilleEtLesIndividusSontLusLigneParLigne()
  { assertEquals(3, carte.getNbLignes());
    assertEquals(4, carte.getNbColonnes());
    assertEquals(12, carte.getNeurones().size());
    assertEquals(0, neurone(3).getNbIndividus());
    assertEquals(3, neurone(6).getNbIndividus());
    assertEquals(1, neurone(11).getNbIndividus());
    assertEquals(5, carte.getNbIndivMax());
    assertEquals(5, neurone(6).getNbVariables());
  }

  @Test
  public void lesIntervallesDonnentLesBornesDeLaCarteEtLesVolumes()
  { Intervalle it = neurone(6).getIntervalle(2);
    assertEquals(-0.43, it.min, 0);
    assertEquals(-0.13, it.max, 0);
    it = neurone(11).getIntervalle(4);
    assertEquals(-1.45, it.min, 0);
    assertEquals(-0.65, it.max, 0);

    // getIntervallesMaxVar holds one map-wide bounds interval per variable index; index 4 here
    // matches neuron 11's minimum of -1.45.
    Intervalle bornes = (Intervalle) carte.getIntervallesMaxVar().get(0);
    assertEquals(-1.75, bornes.min, 0);
    assertEquals(2.00, bornes.max, 0);
    bornes = (Intervalle) carte.getIntervallesMaxVar().get(4);
    assertEquals(-1.45, bornes.min, 0);
    assertEquals(1.20, bornes.max, 0);

    // Racine cinquième du produit des largeurs ; le neurone 2x3 a le plus grand volume.
    double volume = Math.pow(0.6 * 0.8 * 0.3 * 0.5 * 0.7, 1.0 / 5);
    assertEquals(volume, neurone(6).getVolume(), 1e-12);
    assertEquals(volume, carte.getVolumeMax(), 1e-12);
  }
}
