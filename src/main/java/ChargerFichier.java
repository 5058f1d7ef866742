import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

/** Classe qui charge un fichier texte contenant les données relatives à une carte auto-organisée.
  */
class ChargerFichier implements DonneesFichier
{
  private String nomFichier; // nom du fichier
  private Vector neurones; // vecteur contenant les neurones
  private Vector intervallesMaxVar; // connaître les intervalles min et max de chaque variable
  private int nbIndivMax = 0; // nombre max d'individus dans un neurone
  private double volumeMax = 0; // volume max
  private int nbLignes, nbColonnes; // Nombre de lignes et colonnes de la grille

  public ChargerFichier(File fichier)
  { double min;
    double max;
    nomFichier = fichier.getName();
    try
    { int nbVariables; // nombre de variables
      int nbNeurones; // nombre de neurones à créer
      neurones=new Vector();
      BufferedReader in = new BufferedReader(new FileReader(fichier));
      StreamTokenizer st = new StreamTokenizer(in);
      // The file begins with six numbers read in this order: a header value, rows, columns, number
      // of variables, then a min and a max. The reading order must match the file exactly.
      st.nextToken();
      int entete=(int)st.nval;

      st.nextToken();
      nbLignes=(int)st.nval;
      st.nextToken();
      nbColonnes=(int)st.nval;
      st.nextToken();
      // One neuron per grid cell, for example 3 rows by 4 columns gives 12 neurons.
      nbNeurones=nbLignes*nbColonnes;
      nbVariables=(int)st.nval;
      st.nextToken();
      min=st.nval;
      st.nextToken();
      max=st.nval;
      // From here on the tokenizer is always one token ahead: each value is taken from st.nval,
      // and nextToken is called only after it is used.
      st.nextToken();

      // création d'une grille rectangulaire
      for( int numNeurone=0 ; numNeurone < nbNeurones ; numNeurone++)
      { int l = numNeurone / nbColonnes;
        int c = numNeurone % nbColonnes;
        String nom;
        l++; c++; // puisqu'il n'y a pas de coordonnees 0 0 dans le fichier
        nom = l+"x"+c;
        Neurone neu = new Neurone(nom);
        int nbIndiv = (int)st.nval;
        if( nbIndivMax < nbIndiv ) nbIndivMax = nbIndiv;
        neu.setNbIndividus(nbIndiv);
        neu.ajProprieteLigne("Nombre d'individus : "+neu.getNbIndividus());
        neu.setNbVariables(nbVariables);
        st.nextToken();
        neu.ajProprieteLigne("\nListe des individus : ");
        for( int indiv=0; indiv < neu.getNbIndividus(); indiv++ )
        { if( indiv % 5 == 0 )
	    neu.ajPropriete("\n");
	  neu.ajPropriete(" " + (int)st.nval);
          st.nextToken();
        }
        neurones.add(neu);
      }
      intervallesMaxVar = new Vector();
      // on initialise les intervalles min et max de chaque var. à l'envers, le premier neurone les remplace
      for( int numVariable=0; numVariable < nbVariables; numVariable++ )
      { intervallesMaxVar.add(new Intervalle(Double.MAX_VALUE, -Double.MAX_VALUE));
      }
      // The second block gives, for each neuron in the same order as the first block, one min and
      // max pair per variable.
      for(int numNeurone=0 ; numNeurone < nbNeurones ; numNeurone++)
      { Neurone neurone=(Neurone)neurones.get(numNeurone);
        double volume = 1.0; // pour stocker les produits successifs des varia.
        for(int numVariable=0 ; numVariable < nbVariables ; numVariable++)
        { min=st.nval;
	  st.nextToken();
	  max=st.nval;
	  neurone.addIntervalle(min, max);
	  // The product of the interval widths is then reduced to its nth root. For example, widths 2
	  // and 8 give 16, then 4.
	  volume *= (max - min);
          Intervalle it = (Intervalle)intervallesMaxVar.get(numVariable);
          if( it.min > min ) it.min = min;
          if( it.max < max ) it.max = max;
          intervallesMaxVar.set(numVariable,it);
	  st.nextToken();
        }
        volume = Math.pow(volume,(1.0 / nbVariables)); // racine n-ième, n = nombre de variables
        if( volumeMax < volume ) volumeMax = volume;
        neurone.setVolume(volume);
        neurone.ajProprieteLigne("\nVolume : "+volume);
        neurones.set(numNeurone,neurone); // on sauvegarde les donnees
      }
      in.close();
    }
    catch(FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }

  /** Retourne le nom du fichier */
  public String getNomFichier() { return nomFichier; }

  /** Retourne les neurones du fichier */
  public Vector getNeurones() { return neurones; }

  /** Retourne un vecteur contenant les intervalles min et max de chaque variable */
  public Vector getIntervallesMaxVar()
  {
    return intervallesMaxVar;
  }

  /** Retourne la valeur maximale des volumes */
  public double getVolumeMax()
  {
    return volumeMax;
  }

  /** Retourne le nombre max d'individus dans un neurone */
  public int getNbIndivMax()
  {
    return nbIndivMax;
  }

  /** Retourne le nombre de lignes de la grille de neurones */
  public int getNbLignes()
  {
    return nbLignes;
  }

  /** Retourne le nombre de colonnes de la grille de neurones */
  public int getNbColonnes()
  {
    return nbColonnes;
  }
}
