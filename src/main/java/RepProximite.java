import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Proximity map: each neuron's cell is shaded by its distance to one chosen neuron, then blended
 * into gradients.
 */
class RepProximite extends RepGraphique
{
  private Vector neurones = null;  // Vecteur de neurones
  private Neurone neurone = null;  // Un neurone

  private Vector distances;        // Vecteur de distances

  private int nbLignes;            // Nombre de lignes de la future carte
  private int nbColonnes;          // Nombre de colonnes de la future carte
  private int nbNeurones;          // Nombre de neurones
  private int nbVariables;         // Nombre de variables codées par les neurones
  private double distMax;          // Distance maximale mesurée entre le neurone et les autres

// Nombre de cases de couleur par neurone, dans chaque direction, avant lissage.
  private final int pas = 32;

// Intensités de couleur (entre 0 et 1) de chaque case de la carte.
  private float[][] tabCouleurs = null;

////////////////////////////////////////////////////////////////////////////////
  public RepProximite
  ( DonneesFichier fichier, Neurone leNeurone )
// fichier   : instance contenant les données décrivant la matrice, y compris ses neurones.
// leNeurone : le neurone qu'il faut mettre en évidence dans la matrice.
  {
    neurones = fichier.getNeurones();

    neurone = leNeurone;

    nbLignes = fichier.getNbLignes();
    nbColonnes = fichier.getNbColonnes();
    nbNeurones = nbLignes * nbColonnes;
    nbVariables  = neurone.getNbVariables();

    distances = new Vector();
    distMax = 0.0;
// Pour chaque neurone de la carte, on calcule de distance avec le neurone donné.
    for ( int index = 0; index < nbNeurones; index++ )
    {
      // Neurons are read in row-major order, so the vector must hold at least nbLignes*nbColonnes
      // entries.
      Double dist = distance( neurone, (Neurone)neurones.get( index ) );
      if ( distMax < dist.doubleValue() )
        distMax = dist.doubleValue();
      distances.add( dist );
    }
// Si tous les neurones sont confondus avec le neurone donné, tous sont proches (pas de division par zéro).
    if ( distMax == 0.0 )
      distMax = 1.0;

    // Each neuron gets a pas×pas block, so both dimensions are multiples of 32, which every
    // halving in affinerCouleurs divides evenly. At least one row and one column are needed, since
    // affinerCouleurs reads tab[0].
    tabCouleurs = new float[ pas*nbLignes ][ pas*nbColonnes ];

// Pas de 32
// Parcours les pixels de la fenetre par Y
    for ( int yLigne = 0; yLigne < pas*nbLignes; yLigne += pas )
    {
      // With yLigne = r*pas and xColonne = c*pas, the index below is r*nbColonnes + c; e.g. 5
      // columns, r=2, c=3: (64*5+96)/32 = 13. The value is 0 for the chosen neuron itself and 1
      // for the farthest one.
      for ( int xColonne = 0; xColonne < pas*nbColonnes; xColonne += pas )
      {
// Recherche de la couleur en fonction de la distance normalisée à [0..1].
        float couleur =
          (float)( ((Double)distances.get( ((yLigne * nbColonnes) + xColonne)/pas ) ).doubleValue() / distMax );

        for ( int dy = 0; dy < pas; dy++ )
          for ( int dx = 0; dx < pas; dx++ )
            tabCouleurs[ yLigne + dy ][ xColonne + dx ] = couleur;
      }
    } // for ( int yLigne 

// "Lissage" des couleurs pour avoir des dégradés.
    affinerCouleurs( pas, tabCouleurs );
  } // RepProximite(DonneesFichier, Neurone)
////////////////////////////////////////////////////////////////////////////////
// Calcule la distance entre deux neurones grace aux intervalles des variables.
// <retour> ref sur un Double == distance entre les deux neurones unNeurone et unAutreNeurone.
  private Double distance( Neurone unNeurone, Neurone unAutreNeurone )
  {
    // Sum over variables of the Euclidean distance between (min, max) pairs; e.g. [0,2] against
    // [3,6] gives sqrt(9+16) = 5. The other neuron must have at least as many variables as the
    // chosen one.
    double somme = 0;
// Parcours des variables codée par les neurones.
    for (int i = 0; i < nbVariables; i++)
    {
// Recherche de chaque intervalle intervenant dans le calcul de la distance.
      Intervalle intervalle = unNeurone.getIntervalle(i);
      Intervalle intervalle1 = unAutreNeurone.getIntervalle(i);
// Calcul de la distance entre deux dimensions en utilisant les intervalles.
// La distance entre deux intervalles est la racine carrée de la somme des carrés des différences des intervalles.
      somme += Math.sqrt(
      Math.pow(intervalle.min - intervalle1.min, 2D) +
        Math.pow(intervalle.max - intervalle1.max, 2D));
    } // for (int i = 0; i < nbVariables; i++)

    return new Double(somme);
  } // private Double distance(Neurone, Neurone)

////////////////////////////////////////////////////////////////////////////////
  public void dessiner( Graphics g )
  {
// "Effacement" du fond de la zone graphique avec la couleur de fond.
    g.setColor( couleurFond );
    g.fillRect( 0, 0, getWidth(), getHeight() );

// Dimensions de la zone graphique.
    double largeur = getWidth();
    double hauteur = getHeight();

    // One cell per neuron; each of its pas×pas squares covers 1/pas of the cell in each direction.
    double largeurCase = largeur / nbColonnes;
    double hauteurCase = hauteur / nbLignes;

    for ( int y = 0; y < pas*nbLignes; y++ )
    {
      for ( int x = 0; x < pas*nbColonnes; x++ )
      {
// Si la couleur de trait est un gris (noir et blanc compris), les distances
// sont représentées en niveaux de gris, du blanc (proche) au noir (éloigné).
// Sinon, la teinte de la couleur de trait est conservée et sa saturation
// dépend de la distance.

        Color couleur = null;

        // Equal red, green and blue means a gray, black and white included.
        if ( couleurTrait.getRed() == couleurTrait.getGreen() && couleurTrait.getGreen() == couleurTrait.getBlue() )
// Panachage noir/blanc
          couleur = new Color( (int)(255 - tabCouleurs[ y ][ x ] * 255),
                               (int)(255 - tabCouleurs[ y ][ x ] * 255),
                               (int)(255 - tabCouleurs[ y ][ x ] * 255) );
        else
        {
// Panachage de tons, à partir de la couleur native.
          float[] hsb = Color.RGBtoHSB( couleurTrait.getRed(), couleurTrait.getGreen(), couleurTrait.getBlue(), null );
          // Hue and brightness come from couleurTrait; saturation is the smoothed distance, so
          // near neurons fade toward gray and far ones take the full hue.
          couleur = Color.getHSBColor( hsb[ 0 ], tabCouleurs[ y ][ x ], hsb[ 2 ] );

        } // if ( couleurTrait.getRed() == couleurTrait.getGreen() && ...

// Sélection de la couleur calculée.
        g.setColor( couleur );

// Affichage interpolé du carré de pixels.
        int w = (int)( Math.round( ( ( x + 1 ) * largeurCase) / pas ) - Math.round( ( x * largeurCase ) / pas ) );
        int h = (int)( Math.round( ( ( y + 1 ) * hauteurCase) / pas ) - Math.round( ( y * hauteurCase ) / pas ) );

        // w and h are differences of rounded edges, so neighbouring squares meet without gaps or
        // overlap; sizes may differ by a pixel, or be zero when a square is smaller than a pixel.
        g.fillRect( (int)Math.round( (x * largeurCase) / pas ),
                    (int)Math.round( (y * hauteurCase) / pas ),
                    w,
                    h );
      } // for ( int x = 0; x < pas*nbColonnes; x++ )

    } // for ( int y = 0; y < pas*nbLignes; y++ )

  } // void dessiner( Graphics g )
////////////////////////////////////////////////////////////////////////////////
    // Fonction récursive de lissage des couleurs.
  private void affinerCouleurs( int taille, float[][] tab )
  {
    // Values are read only from tab, so each pass uses the previous pass's values, never ones
    // written in the same pass.
    float[][] lisse = new float[ tab.length ][ tab[ 0 ].length ];

    int demi = taille / 2;

    // From pas 32, the passes run with demi 16, 8, 4, 2 and 1, then stop at 0.
    if ( demi < 1 )
      return;

    // Samples every demi cells and averages the samples at offsets -demi, 0 and +demi: 9 values
    // inside, 6 on an edge, 4 in a corner.
    for ( int ligne = 0; ligne < tab.length; ligne += demi )
    {
      for ( int colonne = 0; colonne < tab[ 0 ].length; colonne += demi )
      {
        int nombre = 0;
        float somme = 0;

// Calcul de la moyenne dans le voisinage.
        for ( int dl = -demi; dl <= demi; dl += demi )
          for ( int dc = -demi; dc <= demi; dc += demi )
// Les "accès" hors des bornes du tableau sont rendus impossibles.
            if ( ligne + dl >= 0 && ligne + dl < tab.length &&
                 colonne + dc >= 0 && colonne + dc < tab[ 0 ].length )
            {
              nombre++;
              somme += tab[ ligne + dl ][ colonne + dc ];
            }

// Remplissage du tableau "lissé". Les données de la moyenne sont répercutées à chaque case
// comprise entre les couleurs d'origine.
        float moyenne = (float)( (double)somme / nombre );

        // Fills the demi×demi block starting at the sample; it stays in bounds because both
        // dimensions are multiples of demi.
        for ( int u = 0; u < demi; u++ )
          for ( int v = 0; v < demi; v++ )
            lisse[ ligne + u ][ colonne + v ] = moyenne;
      }
    }

// Copie du tableau lissé dans le tableau d'origine.
    for ( int ligne = 0; ligne < tab.length; ligne++ )
      for ( int colonne = 0; colonne < tab[ 0 ].length; colonne++ )
        tab[ ligne ][ colonne ] = lisse[ ligne ][ colonne ];

// Appel récursif.
    affinerCouleurs( demi, tab );

  } // private void affinerCouleurs( int, float[][] )

}
