import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Draws the map as a grid of nbLignes x nbColonnes cells, neuron i sitting in row i/nbColonnes and
 * column i%nbColonnes, and shows that neuron's properties in a popup once the pointer has entered
 * a new cell and one second has passed.
 */
class RepGrille extends RepGraphique implements ActionListener, MouseListener, MouseMotionListener {

	JDesktopPane bureau;
	String titre;
	private int nbColonnes;
	private int nbLignes;
	private int nbIndivMax;
	private double volumeMax;
	private double largeurColonne;
	private double hauteurLigne;
	private int noNeurone = -1;
	private int clicNeurone;
	private Proprietes propCourantes;
	private Proprietes propPrecedentes;
	DonneesFichier donnees;
	Vector neurones;

	private JPopupMenu menuContextuel;
	private JMenuItem menuRepParallele;
	private JMenuItem menuRepPolaire;
	private JMenuItem menuRepProximite;
	private JMenuItem menuRepToutes;

	private PopupFactory popupDistributeur;
	private Popup popupProprietes;
	private Timer popupTimer;
	private Point nouvCoordSouris;

	public RepGrille (DonneesFichier donnees, JDesktopPane bureau) {
		this.bureau = bureau;
		addMouseListener(this);
		addMouseMotionListener(this);
		creerMenuContextuel();
		this.donnees = donnees;
		titre = donnees.getNomFichier();
		nbLignes = donnees.getNbLignes();
		nbColonnes = donnees.getNbColonnes();
		nbIndivMax = donnees.getNbIndivMax();
		volumeMax = donnees.getVolumeMax();
		neurones = donnees.getNeurones();
		// Needs at least one neuron; the first one's properties seed the popup so it exists before
		// the pointer has entered any cell.
		propCourantes = ((Neurone) neurones.get(0)).getProprietes();
		popupDistributeur = PopupFactory.getSharedInstance();
		// Built up front so that hide() in the mouse handlers always has a popup to act on.
		popupProprietes = popupDistributeur.getPopup (this, propCourantes, 0, 0);
		// One-shot delay: the popup appears one second after the pointer enters a new cell, not on
		// every move.
		popupTimer = new Timer(1000, this);
		popupTimer.setRepeats(false);
		nouvCoordSouris = new Point(0, 0);
	}

	private void creerMenuContextuel() {
		menuContextuel = new JPopupMenu ("PopUP");
		menuRepParallele = new JMenuItem("Parallèle");
		menuContextuel.add(menuRepParallele);
		menuRepPolaire = new JMenuItem("Polaire");
		menuContextuel.add(menuRepPolaire);
		menuRepProximite = new JMenuItem("Proximité");
		menuContextuel.add(menuRepProximite);
		menuContextuel.addSeparator();
		menuRepToutes = new JMenuItem("Toutes...");
		menuContextuel.add(menuRepToutes);
		menuRepParallele.addActionListener(this);
		menuRepPolaire.addActionListener(this);
		menuRepProximite.addActionListener(this);
		menuRepToutes.addActionListener(this);
	}

	public void dessiner (Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;

		// Effacer le cadre et le fond
		g.setColor(couleurFond);
		g.fillRect(0,0,getWidth(),getHeight());

		// Dessiner les axes et la grille
		g.setColor(couleurTrait);
		dessinerGrille(g);

		// Dessiner les neurones
		for (int i=0; i<(nbLignes*nbColonnes); i++) {
			dessinerNeurone (g, i, ((Neurone) neurones.get(i)).getNbIndividus(), ((Neurone) neurones.get(i)).getVolume());
		}
	}

	private void dessinerGrille (Graphics2D g) {
		Dimension taille = getSize();

		// Calculer la taille des intervalles utilisés pour la grille
		largeurColonne = Math.rint(taille.width/nbColonnes);
		hauteurLigne = Math.rint(taille.height/nbLignes);

		// Dessiner les lignes verticales de la grille
		for (int i=0; i<nbColonnes; i++) g.drawLine ((int) (largeurColonne*i), 0, (int) (largeurColonne*i), taille.height);
		// The loop stops before the right edge, so the outer border is drawn separately, one pixel
		// inside so it stays visible.
		g.drawLine (taille.width-1, 0, taille.width-1, taille.height);

		// Dessiner les lignes horizontales de la grille
		for (int i=0; i<nbLignes; i++) g.drawLine (0, (int) (hauteurLigne*i), taille.width, (int) (hauteurLigne*i));
		g.drawLine (0, taille.height-1, taille.width, taille.height-1);
	}

	private void dessinerNeurone (Graphics2D g, int noNeurone, int nbIndiv, double volume) {
		int ligne = noNeurone/nbColonnes;
		int colonne = noNeurone% nbColonnes;

		// Recalculer les valeurs de la largeur et de la hauteur des cases
		Dimension taille = getSize();
		// Must give the same integer sizes as dessinerGrille and retourneNoNeurone, or circles and
		// hit-testing drift away from the grid lines.
		largeurColonne = taille.width/nbColonnes;
		hauteurLigne = taille.height/nbLignes;

		// Calculer le rayon des cercles en fonction de leur densité et de leur collection de référence
		double dimMin;
		if (largeurColonne > hauteurLigne) dimMin = hauteurLigne;
		else dimMin = largeurColonne;
		// Runs from 0.3/1.3 of the full radius for an empty neuron up to the full radius at
		// nbIndivMax, so empty neurons stay visible; with a 100-pixel cell the full radius is 23
		// and an empty neuron gets 5.
		int rayonIndiv = (int) ((dimMin/4-2)*((nbIndiv/(double) nbIndivMax + 0.3)/1.3));
		// Unlike the circle, the square has no floor: a zero volume draws nothing.
		int rayonVol = (int) ((dimMin/4-2)*(volume/volumeMax));
		int diametreIndiv = 2*rayonIndiv;
		int diametreVol = 2*rayonVol;

		// Déterminer les coordonnées x et y de la case par rapport au cadre
		int caseX = (int) (colonne*largeurColonne);
		int caseY = (int) (ligne*hauteurLigne);

		// Préparer le tracé du cercle
		int centreX = (int) (largeurColonne/2);
		// The circle is centred a quarter of the way down the cell; the square uses 3*centreY,
		// three quarters down.
		int centreY = (int) (hauteurLigne/4);

		// Indiquer le numéro du neurone (calculé en 2 nombres, un pour le nombre de lignes et un pour le nombre de colones) dans une des cases de la grille
		String fontName = g.getFont().getName();
		int fontSize = taille.width/40;
		g.setFont(new Font(fontName,Font.PLAIN,fontSize));
		// Labels are 1-based: neuron 5 on a 4-column grid shows "2x2".
		ligne++;
		colonne++;
		g.drawString (ligne+"x"+colonne,(float) (caseX+0.04*largeurColonne),(float) (caseY+0.2*hauteurLigne));

		// Dessiner le cercle des individus et le carré des volumes
		g.fillOval (caseX+centreX-rayonIndiv,caseY+centreY-rayonIndiv,diametreIndiv,diametreIndiv);
		g.fillRect (caseX+centreX-rayonVol,caseY+3*centreY-rayonVol,diametreVol,diametreVol);
	}

	private int retourneNoNeurone (int xSouris, int ySouris) {

		// Calculer la taille des intervalles utilisés pour la grille
		Dimension taille = getSize();
		largeurColonne = taille.width/nbColonnes;
		hauteurLigne = taille.height/nbLignes;

		// Déterminer le numéro de la colonne dans laquelle tombe le point
		// Si ce numéro est égal au nombre de colonnes, ceci indique que la souris est dans la bordure droite
		// de la grille, on remplace donc le numéro par une référence à la colonne précédente
		int caseX = (int) Math.floor(xSouris/largeurColonne);
		int caseY = (int) Math.floor(ySouris/hauteurLigne);
		// Pixels left over by the integer division, and the border line, fall past the last column
		// or row; clamping keeps the index inside the list. With 126-pixel columns on 4 columns, x
		// = 504 gives 4, mapped to 3.
		if (caseX >= nbColonnes) caseX = nbColonnes-1;
		if (caseY >= nbLignes) caseY = nbLignes-1;
		// Row-major, the same order dessiner draws in.
		int numeroCase = caseY*nbColonnes+caseX;

		// Retourner le résultat
		return numeroCase;
	}

	private void creerFenetrePolaire(String titreFenetre, Neurone neurone) {
		FenetrePolaire fRepPolaire = new FenetrePolaire(titreFenetre, donnees, neurone, bureau);
		bureau.add(fRepPolaire);
		// If selection is vetoed the window stays on the desktop, just not selected.
		try { fRepPolaire.setSelected(true); }
		catch (PropertyVetoException pve) { }
	}

	private void creerFenetreParallele(String titreFenetre, Neurone neurone) {
		FenetreParallele fRepParallele = new FenetreParallele(titreFenetre, donnees, neurone, bureau);
		bureau.add(fRepParallele);
		try { fRepParallele.setSelected(true); }
		catch (PropertyVetoException pve) { }
	}

	private void creerFenetreProximite(String titreFenetre, Neurone neurone) {
		FenetreProximite fRepProximite = new FenetreProximite(titreFenetre, donnees, neurone, bureau);
		bureau.add(fRepProximite);
		try { fRepProximite.setSelected(true); }
		catch (PropertyVetoException pve) { }
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JMenuItem) {
			JMenuItem source = (JMenuItem) (e.getSource());
			if (source == menuRepParallele) {
				// clicNeurone was set by the right click that opened the menu, so it names that
				// cell, not the one under the pointer now.
				int numLigne = clicNeurone/nbColonnes;
				int numColonne = clicNeurone% nbColonnes;
				Neurone neurone = (Neurone) neurones.get(clicNeurone);
				numLigne++;
				numColonne++;
				creerFenetreParallele(titre + " - Parallèle - Neurone " + numLigne + "x" + numColonne, neurone);
			}
			if (source == menuRepPolaire) {
				int numLigne = clicNeurone/nbColonnes;
				int numColonne = clicNeurone% nbColonnes;
				Neurone neurone = (Neurone) neurones.get(clicNeurone);
				numLigne++;
				numColonne++;
				creerFenetrePolaire(titre + " - Polaire - Neurone " + numLigne + "x" + numColonne, neurone);
			}
			if (source == menuRepProximite) {
				int numLigne = clicNeurone/nbColonnes;
				int numColonne = clicNeurone% nbColonnes;
				Neurone neurone = (Neurone) neurones.get(clicNeurone);
				numLigne++;
				numColonne++;
				creerFenetreProximite(titre + " - Proximité - Neurone " + numLigne + "x" + numColonne, neurone);
			}
			if (source == menuRepToutes) {
				int numLigne = clicNeurone/nbColonnes;
				int numColonne = clicNeurone% nbColonnes;
				Neurone neurone = (Neurone) neurones.get(clicNeurone);
				numLigne++;
				numColonne++;
				creerFenetreParallele(titre + " - Parallèle - Neurone " + numLigne + "x" + numColonne, neurone);
				creerFenetrePolaire(titre + " - Polaire - Neurone " + numLigne + "x" + numColonne, neurone);
				creerFenetreProximite(titre + " - Proximité - Neurone " + numLigne + "x" + numColonne, neurone);
			}
		}
		if (e.getSource() instanceof Timer) {

			// Cacher la popupProprietes
			popupProprietes.hide();

			// Obtenir les nouvelles coordonnées de la souris et les convertir en coordonnées d'écran
			Point souris = nouvCoordSouris;
			// souris is the same object as nouvCoordSouris, so this overwrites the stored point
			// with screen coordinates until mouseMoved records the next position.
			SwingUtilities.convertPointToScreen(souris, this);

			// Recalculer le popupProprietes
			popupDistributeur = PopupFactory.getSharedInstance();
			popupProprietes = popupDistributeur.getPopup(getParent(),  propCourantes, (int)souris.getX() + 20, (int)souris.getY());

			// Afficher le popupProprietes
			popupProprietes.show();
		}
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON3) {
			clicNeurone = retourneNoNeurone(e.getX(), e.getY());
			// Cancelling the pending popup and hiding the shown one keeps them from covering the
			// context menu.
			if (popupTimer.isRunning()) popupTimer.stop();
			popupProprietes.hide();
			menuContextuel.show(this, e.getX(), e.getY());
			if (menuContextuel.isVisible() == false) menuContextuel.setVisible(true);
		} else if (menuContextuel.isVisible()) menuContextuel.setVisible(false);
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
		// Setting noNeurone to -1 makes re-entering, even into the same cell, count as a new cell
		// and restart the delay.
		if (popupTimer.isRunning()) popupTimer.stop();
		popupProprietes.hide();
		// Réinitialiser le numéro de la case de souris
		noNeurone = -1;
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Only a change of cell restarts the timer, so moving inside a cell does not put off the
	 * popup; it still opens at the latest position recorded here.
	 */
	public void mouseMoved(MouseEvent e) {

		// Déterminer la case dans laquelle se trouve le pointeur
		int noSouris = retourneNoNeurone(e.getX(),e.getY());

		// Enregistrer les nouvelles coordonnées de la souris
		nouvCoordSouris.x = e.getX();
		nouvCoordSouris.y = e.getY();

		// Si le pointeur quitte une ancienne case et entre dans une nouvelle,
		// changer le numéro de la case sous le pointeur
		if (noSouris != noNeurone) {

			// Déplacer la popupProprietes
			if (menuContextuel.isVisible() == false) {
				// Restarting drops the delay begun for the previous cell, so only the last cell
				// entered gets a popup.
				if (popupTimer.isRunning()) popupTimer.stop();
				// The timer fires after this handler returns, so it reads propCourantes already
				// set to the new cell below.
				popupTimer.start();
			} else {
				// While the context menu is open no popup is shown.
				if (popupTimer.isRunning()) popupTimer.stop();
				popupProprietes.hide();
			}

			// Mettre à jour propPrecedentes
			propPrecedentes = propCourantes;

			// Obtenir les nouvelles propriétés courantes
			propCourantes = ((Neurone) neurones.get(noSouris)).getProprietes();

			// Mettre à jour noNeurone
			noNeurone = noSouris;
		}
	}
}
