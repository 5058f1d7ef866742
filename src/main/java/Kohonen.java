import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * Classe contenant les méthodes pour gérer un conteneur (Container)
 * C'est l'interface graphique principale, et donc le point d'entrée de
 * l'application.
 * Cette classe centralise les messages d'entrée/sortie.
 *
 * On y trouve toutes les méthodes pour gérer les menus, les différentes
 * fenêtres de l'application, et l'action à faire au lancement de celle-ci.
 *
 * Les données lues sont différentes suivant le mode de lancement de la
 * fenêtre:
 *   - directement par l'utilisateur (pas de données). La configuration
 *     utilisée sera celle lors de la dernière fermeture de l'application.
 *   - directement par l'utilisateur avec un fichier data passé en paramètre.
 *     La configuration utilisée sera celle lors de la dernière fermeture de
 *     l'application.
 *
 * Elle implémente: ActionListener, WindowListener et DropTargetListener
 *
 * @see javax.swing
 */
class Kohonen extends JFrame implements ActionListener, WindowListener,
DropTargetListener {

    // Les attributs

    private JDesktopPane bureau; // Le bureau

    private Container contenant; // Le conteneur associé

    // La barre de menu et les différents menus: fichier, edition,
    // fenetre, options et aide

    private JMenuBar menuPrincipal;

    private JMenu menuFichier;
    private JMenuItem menuFichierOuvrir;
    private JMenuItem menuFichierImprimer;
    private JMenuItem menuFichierQuitter;

    private JMenu menuEdition;
    private JMenuItem menuEditionCopier;

    private JMenu menuFenetre;
    private JMenuItem menuFenetreCascade;
    private JMenuItem menuFenetreMosaique;
    private JMenuItem menuFenetreMosaiqueH;
    private JMenuItem menuFenetreMosaiqueV;
    private JMenuItem menuFenetreIconifierTout;
    private JMenuItem menuFenetreDeIconifierTout;
    private JMenuItem menuFenetreFermer;
    private JMenuItem menuFenetreFermerTout;

    private JMenu menuOptions;
    private JMenuItem menuOptionsCouleurDArrierePlan;
    private JMenuItem menuOptionsCouleurDAvantPlan;
    private JMenu menuOptionsLangue;
    private JRadioButtonMenuItem menuOptionsLangueFrancais;
    private JRadioButtonMenuItem menuOptionsLangueAnglais;
    private JMenuItem menuOptionsSauverConfig;
    private JMenuItem menuOptionsRestaurerConfig;
    private JMenuItem menuOptionsReinitialiserConfig;

    private JMenu menuAide;
    private JMenuItem menuAideRubrique;
    private JMenuItem menuAideAProposDe;

    private ButtonGroup groupeLangue;

    /**
     * Static so other classes can reach it through getConfig. It is replaced when a configuration
     * is loaded and changed in place by the language and colour items.
     */
    private static Config currentConfig; //La configuration utilisée


    //Les méthodes

    /**
     * Constructeur.
     * Création de l'interface utilisateur principale avec son bureau.
     * L'application se lance sans données. La configuration utilisée est la
     * dernière configuration sauvegardée dans le fichier lastUsed.cfg.
     * S'il n'existe pas, la configuration par défaut est utilisée (le fichier
     * lastUsed.cfg sera créé lors de la première fermeture de l'application).
     *
     * @param  title  le titre de la fenêtre
     * @see javax.swing.JFrame
     */
    public Kohonen (String title) {
        super (title);

        // Définition des dimensions de la fenêtre (une marge de 50 pixels)
        int margeEcart = 50;
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Leaves a 50-pixel margin on every side. On a 1920x1080 screen the frame sits at (50, 50)
        // and measures 1820x980.
        super.setBounds(margeEcart, margeEcart, dim.width -
          (2 * margeEcart), dim.height - (2 * margeEcart));

        // Définition du comportement lors de la fermeture de la fenêtre
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // With DO_NOTHING_ON_CLOSE the frame closes only through windowClosing. Declining the
        // confirmation leaves the application running, and accepting it saves lastUsed.cfg first.
        this.addWindowListener(this);

        /**
         * Traitement de l'affichage
         *   - Création des dossiers Configuration et Data si ils n'existent pas
         *   - Création de la configuration et du fichier default.cfg si ils
         *     n'existent pas
         *   - Création du menu
         *   - Création du bureau
         *   - Affichage de la fenêtre
         *   - Définition de la configuration si elle existe, sinon configuration
         *     par défaut.
         *   - Permet l'ajout de fichiers par glissé déposé.
         */
        creerDossiers();
        // Must run after creerDossiers, because default.cfg is written into the Configuration
        // folder, and before creerMenuPrincipal, which reads currentConfig.getLanguage().
        // default.cfg is written from a fresh Config before lastUsed.cfg is read, so it holds the
        // built-in defaults that the reset item reloads later.
        creerConfigDefault();
        creerMenuPrincipal();
        // The desktop has to exist before miseAJourConfig runs below, since that method lists the
        // open frames through bureau.getAllFrames().
        bureau = new JDesktopPane();
        bureau.setBackground(Color.lightGray);
        setContentPane(bureau);
        // In outline mode a dragged internal frame is drawn as a rectangle and only repainted at
        // its new position on release.
        bureau.putClientProperty("JDesktopPane.dragMode", "outline");
        setVisible(true);
        // lastUsed.cfg is written only on a confirmed exit, so on a first launch it is absent and
        // the defaults from creerConfigDefault stay in place.
        File fc = new File("./Configuration/lastUsed.cfg");
        // Si le fichier lastUsed.cfg existe
        if (fc.exists())
          chargerConfiguration("./Configuration/lastUsed.cfg");

        // Mise à jour de la configuration courante
        miseAJourConfig(currentConfig);

        // Création du gestionnaire de glisser déposer
        new DropTarget(this, this);
      }


    /**
     * Constructeur.
     * Création de l'interface utilisateur principale avec son bureau.
     * L'application se lance avec un fichier data passé en paramètre.
     * La configuration utilisée est la
     * dernière configuration sauvegardée dans le fichier lastUsed.cfg.
     * S'il n'existe pas, la configuration par défaut est utilisée (le fichier
     * lastUsed.cfg sera créé lors de la première fermeture de l'application).
     *
     * @param  title  le titre de la fenêtre
     * @param  f      le fichier à charger au lancement de l'application
     * @see javax.swing.JFrame
     */
    public Kohonen (String title, File f) {
        super (title);

        // Définition des dimensions de la fenêtre (une marge de 50 pixels)
        int margeEcart = 50;
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Same 50-pixel margin as the other constructor.
        super.setBounds(margeEcart, margeEcart, dim.width-(2*margeEcart),
          dim.height -(2*margeEcart));

        // Définition du comportement lors de la fermeture de la fenêtre
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(this);

        /**
         * Traitement de l'affichage
         *   - Création des dossiers Configuration et Data si ils n'existent pas
         *   - Création de la configuration et du fichier default.cfg si ils
         *     n'existent pas
         *   - Création du menu
         *   - Création du bureau
         *   - Affichage de la fenêtre
         *   - Définition de la configuration si elle existe, sinon configuration
         *     par défaut.
         *   - Création de la fenêtre grille de données.
         *   - Permet l'ajout de fichiers par glissé déposé.
         */
        creerDossiers();
        // Same ordering rule as in the other constructor: the configuration must exist before the
        // menu reads its language, and the desktop before the configuration is applied.
        creerConfigDefault();
        creerMenuPrincipal();
        bureau = new JDesktopPane();
        bureau.setBackground(Color.lightGray);
        setContentPane(bureau);
        bureau.putClientProperty("JDesktopPane.dragMode", "outline");
        setVisible(true);
        File fc = new File("./Configuration/lastUsed.cfg");
        // Si le fichier existe
        if (fc.exists())
          chargerConfiguration("./Configuration/lastUsed.cfg");

        // Mise à jour de la configuration courante
        miseAJourConfig(currentConfig);

        // Création de la fenêtre avec le bon fichier
        creerFenetreGrille(new ChargerFichier (f));

        // Création du gestionnaire de glisser déposer
        new DropTarget(this, this);
      }


    /**
     * Méthode privée de création des dossiers Configuration et Data si ils
     * n'existent pas.
     */
    private void creerDossiers() {
        File f;

        // Création du dossier contenant les fichiers de configuration si ce
        // dossier n'existe pas
        f = new File("Configuration");
        // The catch only covers exceptions thrown by mkdir. Both folders are relative to the
        // working directory, as are all the ./Configuration and ./Ressources paths.
        if (!f.exists()) {
          System.out.println("Création du dossier Configuration...\n");
          try {
            f.mkdir();
          }
          catch (Exception e) {
            System.out.println("Pb lors de la création du dossier Configuration...\n");
            }
          }

        // Création du dossier Data si ce dossiern'existe pas
        f = new File("Data");
        if (!f.exists()) {
          System.out.println("Création du dossier Data...\n");
          try {
            f.mkdir();
          }
          catch (Exception e) {
            System.out.println("Pb lors de la création du dossier Data...\n");
            }
          }
      }


    /**
     * Méthode privée de création de la configuration qui s'applique au
     * lancement de la fenêtre, et création du fichier default.cfg qui
     * contient la configuration par défaut.
     */
    private void creerConfigDefault() {
        // Création de la configuration pour l'application
        currentConfig = new Config ();

        // Création du fichier de configuration default.cfg si il n'existe pas
        File f = new File ("./Configuration/default.cfg");
        // Written only when absent, so an existing default.cfg is never overwritten here.
        if (!f.exists()) {
          System.out.println("Création du fichier default.cfg...\n");
          sauverConfig ("./Configuration/default.cfg");
          }
      }


    /**
     * Méthode pour la création du menu.
     *
     * On utilise:
     * @see javax.swing.JMenuBar
     * @see javax.swing.JMenu
     * @see javax.swing.JMenuItem
     * @see javax.swing.JRadioButtonMenuItem
     * @see javax.swing.ButtonGroup
     * @see javax.swing.ImageIcon
     */
    private void creerMenuPrincipal () {
        // On charge le dictionnaire adéquat en fonction de la configuration
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        /**
         * Création du menu
         *   - Création de 5 menus (fichier, edition, fenetre, options, aide)
         *   - Pour chaque menu:
         *       - Création de ses items
         *       - Création d'écouteurs d'action pour le menu
         *   - Ajout des séparateurs
         */

        menuPrincipal = new JMenuBar ();
        // Every key read below must exist in the bundle for the current locale or its fallback, or
        // getString throws MissingResourceException. miseAJourLangueMenu reads the same keys
        // again.
        setJMenuBar(menuPrincipal);

        // Menu Fichier
        menuFichier = new JMenu (dico.getString("file"));
        menuFichier.setMnemonic(KeyEvent.VK_F);
        menuPrincipal.add(menuFichier);

        menuFichierOuvrir = new JMenuItem(dico.getString("open"),
          new ImageIcon("./Ressources/Ouvrir.gif"));
        menuFichierOuvrir.setToolTipText(dico.getString("open_tool_type_text"));
        menuFichierOuvrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
          ActionEvent.CTRL_MASK));
        menuFichier.add(menuFichierOuvrir);
        menuFichier.addSeparator();

        menuFichierImprimer = new JMenuItem(dico.getString("print"),
          new ImageIcon("./Ressources/Imprimer.gif"));
        menuFichierImprimer.setToolTipText(dico.getString("print_tool_type_text"));
        menuFichierImprimer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,
          ActionEvent.CTRL_MASK));
        menuFichier.add(menuFichierImprimer);
        menuFichier.addSeparator();

        menuFichierQuitter = new JMenuItem(dico.getString("exit"),
          new ImageIcon("./Ressources/Quitter.gif"));
        menuFichierQuitter.setToolTipText(dico.getString("exit_tool_type_text"));
        menuFichierQuitter.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
          ActionEvent.CTRL_MASK));
        menuFichier.add(menuFichierQuitter);

        // Menu Edition
        menuEdition = new JMenu(dico.getString("edit"));
        menuEdition.setMnemonic(KeyEvent.VK_E);
        menuPrincipal.add(menuEdition);

        menuEditionCopier = new JMenuItem(dico.getString("copy"),
          new ImageIcon("./Ressources/Copier.gif"));
        menuEditionCopier.setToolTipText(dico.getString("copy_tool_type_text"));
        menuEdition.add(menuEditionCopier);

        // Menu Fenetre
        menuFenetre = new JMenu(dico.getString("windows"));
        menuFenetre.setMnemonic(KeyEvent.VK_N);
        menuPrincipal.add(menuFenetre);

        menuFenetreCascade =  new JMenuItem(dico.getString("cascade"),
          new ImageIcon("./Ressources/Cascade.gif"));
        menuFenetreCascade.setToolTipText(dico.getString("cascade_tool_type_text"));
        menuFenetre.add(menuFenetreCascade);

        menuFenetreMosaique =  new JMenuItem(dico.getString("mosaique"),
          new ImageIcon("./Ressources/Mosaique.gif"));
        menuFenetreMosaique.setToolTipText(dico.getString("mosaique_tool_type_text"));
        menuFenetre.add(menuFenetreMosaique);

        menuFenetreMosaiqueH =  new JMenuItem(dico.getString("h_tile"),
          new ImageIcon("./Ressources/MosaiqueH.gif"));
        menuFenetreMosaiqueH.setToolTipText(dico.getString("h_tile_tool_type_text"));
        menuFenetre.add(menuFenetreMosaiqueH);

        menuFenetreMosaiqueV =  new JMenuItem(dico.getString("v_tile"),
          new ImageIcon("./Ressources/MosaiqueV.gif"));
        menuFenetreMosaiqueV.setToolTipText(dico.getString("v_tile_tool_type_text"));
        menuFenetre.add(menuFenetreMosaiqueV);

        menuFenetre.addSeparator();
        menuFenetreIconifierTout = new JMenuItem(dico.getString("iconifier"),
          new ImageIcon("./Ressources/IconifierTout.gif"));
        menuFenetreIconifierTout.setToolTipText(dico.getString("iconifier_tool_type_text"));
        menuFenetre.add(menuFenetreIconifierTout);

        menuFenetreDeIconifierTout = new JMenuItem(dico.getString("deiconifier"),
          new ImageIcon("./Ressources/DeIconifierTout.gif"));
        menuFenetreDeIconifierTout.setToolTipText(dico.getString("deiconifier_tool_type_text"));
        menuFenetre.add(menuFenetreDeIconifierTout);

        menuFenetre.addSeparator();
        menuFenetreFermer = new JMenuItem(dico.getString("close"),
          new ImageIcon("./Ressources/Fermer.gif"));
        menuFenetreFermer.setToolTipText(dico.getString("close_tool_type_text"));
        menuFenetre.add(menuFenetreFermer);

        menuFenetreFermerTout = new JMenuItem(dico.getString("close_all"),
          new ImageIcon("./Ressources/FermerTout.gif"));
        menuFenetreFermerTout.setToolTipText(dico.getString("close_all_tool_type_text"));
        menuFenetre.add(menuFenetreFermerTout);

        // Menu Options
        menuOptions = new JMenu(dico.getString("options"));
        menuOptions.setMnemonic(KeyEvent.VK_O);
        menuPrincipal.add(menuOptions);

        menuOptionsLangue = new JMenu(dico.getString("language"));
        menuOptionsLangue.setToolTipText(dico.getString("language_tool_type_text"));

        // Définition de la langue utilisée (anglais/français)
        menuOptionsLangueFrancais = new JRadioButtonMenuItem(dico.getString("french"));
        // Locale.equals compares both language and country, so only exactly fr_FR checks this
        // item.
        if (currentConfig.getLanguage().equals(new Locale("fr", "FR"))){
          menuOptionsLangueFrancais.setSelected(true);
          }
        // The ButtonGroup keeps at most one language item selected. With a locale other than fr_FR
        // or en_US, neither item starts selected.
        groupeLangue = new ButtonGroup();
        groupeLangue.add(menuOptionsLangueFrancais);
        menuOptionsLangue.add(menuOptionsLangueFrancais);

        menuOptionsLangueAnglais = new JRadioButtonMenuItem(dico.getString("english"));
        if (currentConfig.getLanguage().equals(new Locale("en", "US"))){
          menuOptionsLangueAnglais.setSelected(true);
          }
        groupeLangue.add(menuOptionsLangueAnglais);
        menuOptionsLangue.add(menuOptionsLangueAnglais);
        menuOptions.add(menuOptionsLangue);
        menuOptions.addSeparator();

        menuOptionsCouleurDArrierePlan = new JMenuItem(dico.getString("bg_color"),
          new ImageIcon("./Ressources/CouleurFond.gif"));
        menuOptionsCouleurDArrierePlan.setToolTipText(dico.
          getString("bg_color_tool_type_text"));
        menuOptions.add(menuOptionsCouleurDArrierePlan);

        menuOptionsCouleurDAvantPlan = new JMenuItem(dico.getString("fg_color"),
          new ImageIcon("./Ressources/CouleurTrait.gif"));
        menuOptionsCouleurDAvantPlan.setToolTipText(dico.
          getString("fg_color_tool_type_text"));
        menuOptions.add(menuOptionsCouleurDAvantPlan);
        menuOptions.addSeparator();

        menuOptionsSauverConfig = new JMenuItem(dico.getString("save_config_as"),
          new ImageIcon("./Ressources/Ouvrir.gif"));
        menuOptionsSauverConfig.setToolTipText(dico.getString("save_config_as_tool_type_text"));
        menuOptions.add(menuOptionsSauverConfig);

        menuOptionsRestaurerConfig = new JMenuItem(dico.getString("load_config"),
          new ImageIcon("./Ressources/Ouvrir.gif"));
        menuOptionsRestaurerConfig.setToolTipText(dico.getString("load_config_tool_type_text"));
        menuOptions.add(menuOptionsRestaurerConfig);

        menuOptionsReinitialiserConfig = new JMenuItem(dico.getString("reset_config"),
          new ImageIcon("./Ressources/Ouvrir.gif"));
        menuOptionsReinitialiserConfig.setToolTipText(dico.getString("reset_config_tool_type_text"));
        menuOptions.add(menuOptionsReinitialiserConfig);

        // Menu Aide
        menuAide = new JMenu(dico.getString("help"));
        menuAide.setMnemonic(KeyEvent.VK_A);
        menuPrincipal.add(menuAide);

        menuAideRubrique =  new JMenuItem(dico.getString("help_content"),
          new ImageIcon("./Ressources/Rubrique.gif"));
        menuAideRubrique.setToolTipText(dico.getString("help_content_tool_type_text"));
        menuAideRubrique.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        menuAide.add(menuAideRubrique);

        menuAideAProposDe =  new JMenuItem(dico.getString("about"),
          new ImageIcon("./Ressources/AProposDe.gif"));
        menuAideAProposDe.setToolTipText(dico.getString("about_tool_type_text"));
        menuAide.add(menuAideAProposDe);


        /**
         * Affectation d'un ActionListener au menu
         * @see javax.swing.JMenuItem.addActionListener
         */
        menuFichierOuvrir.addActionListener (this);
        // Every item routes to this frame's actionPerformed, which tells the items apart by
        // reference.
        menuFichierImprimer.addActionListener (this);
        menuFichierQuitter.addActionListener (this);
        menuFenetreCascade.addActionListener (this);
        menuFenetreMosaique.addActionListener (this);
        menuFenetreMosaiqueH.addActionListener (this);
        menuFenetreMosaiqueV.addActionListener (this);
        menuFenetreIconifierTout.addActionListener (this);
        menuFenetreDeIconifierTout.addActionListener (this);
        menuFenetreFermer.addActionListener (this);
        menuFenetreFermerTout.addActionListener (this);
        menuEditionCopier.addActionListener (this);
        menuOptionsCouleurDArrierePlan.addActionListener (this);
        menuOptionsCouleurDAvantPlan.addActionListener (this);
        menuOptionsLangueFrancais.addActionListener (this);
        menuOptionsLangueAnglais.addActionListener (this);
        menuOptionsSauverConfig.addActionListener (this);
        menuOptionsRestaurerConfig.addActionListener (this);
        menuOptionsReinitialiserConfig.addActionListener (this);
        menuAideRubrique.addActionListener (this);
        menuAideAProposDe.addActionListener (this);
      }


    /**
     * Méthode privée pour la création de la fenêtre fenêtre grille des données
     * et maps.
     */
    private void creerFenetreGrille (DonneesFichier donnees) {
        // Création de la fenêtre Grille.
        FenetreGrille fenetreGrille =  new FenetreGrille(donnees, bureau);
        // Once added, the frame appears in getAllFrames and is affected by the window menu items
        // and colour changes.
        bureau.add(fenetreGrille);
        // A vetoed selection is ignored; the window stays on the desktop, just not selected.
        try {fenetreGrille.setSelected(true);} catch (PropertyVetoException pve) {}
      }


    /**
     * Méthode gérant les évenements d'action pour chaque menu.
     * Pour la correspondance, se reporter aux méthodes associées et
     * à la fonction creerMenuPrincipal().
     *
     * @see java.awt.event.ActionListener
     * @see creerMenuPrincipal
     */
    public void actionPerformed (ActionEvent e) {

        Object s = e.getSource();
        // Only menu items are handled. The tests are independent ifs, but each item matches
        // exactly one field, so one action runs per event.
        if (s instanceof JMenuItem) {
          JMenuItem item = (JMenuItem) s;

          // Demande d'ouverture de fichiers
                  if (item == menuFichierOuvrir)
                    ouvertureFichiers();

                  // Impression
                  if (item == menuFichierImprimer)
                    impression();

                  // Sortie de l'application
                  if (item == menuFichierQuitter)
                    fermetureApplication();

                  // Copie dans le presse-papier
                  if (item == menuEditionCopier)
                    copierPressePapier();

                  // Dispositions des fenêtres
                  if (item == menuFenetreCascade)
                    dispositionCascade();

                  if (item == menuFenetreMosaique)
                    dispositionMosaique();

                  if (item == menuFenetreMosaiqueH)
                    dispositionMosaiqueH();

                  if (item == menuFenetreMosaiqueV)
                    dispositionMosaiqueV();

                  // Iconification des fenêtres
                  if (item == menuFenetreIconifierTout)
                    iconifierTout();

                  if (item == menuFenetreDeIconifierTout)
                    deiconifierTout();

                  // Fermeture des fenêtres
                  if (item == menuFenetreFermer)
                    fermerFenetre();

                  if (item == menuFenetreFermerTout)
                    fermerToutesFenetres();

                  // Mise à jour et changement de la langue
                  if (item == menuOptionsLangueFrancais) {
                    // The language changes in memory and the menus are relabelled. It reaches disk
                    // only on a confirmed exit or an explicit save.
                    currentConfig.setLanguage("fr", "FR");
                    miseAJourLangueMenu (currentConfig.getLanguage());
                    }

                  if (item == menuOptionsLangueAnglais) {
                    currentConfig.setLanguage("en", "US");
                    miseAJourLangueMenu (currentConfig.getLanguage());
                    }

                  // Changement de couleur de l'arrière plan
                  if (item == menuOptionsCouleurDArrierePlan) {
                    changerCouleurFond();
                    }

                  // Changement de couleur des axes et portions de l'arrière plan
                  if (item == menuOptionsCouleurDAvantPlan) {
                    changerCouleurTrait();
                    }

                  // Sauvegarde de la configuration
                  if (item == menuOptionsSauverConfig) {
                    sauverConfig();
                    }

                  // Chargement ou réinitialisation de la confuguration
                  if (item == menuOptionsRestaurerConfig) {
                    chargerConfiguration();
                    }

                  if (item == menuOptionsReinitialiserConfig) {
                    // Reset reloads default.cfg, which holds the defaults of a fresh Config
                    // written on first launch.
                    chargerConfiguration("./Configuration/default.cfg");
                    }

                  // Lancement de l'aide et à propos de...
                  if (item == menuAideRubrique)
                    lancementAide();

                  if (item == menuAideAProposDe)
                    lancementAproposde();
        }
      }


    /**
     * Ouverture des fichiers de données.
     * Une boîte de dialogue s'ouvre, elle permet de sélectionner un ou plusieurs
     * fichiers.
     *
     * @see javax.swing.JFileChooser
     */
    private void ouvertureFichiers () {
        // Chargement du dictionnaire selon la langue choisie par l'utilisateur
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // Tableau de fichiers sélectionnés
        File[] fichiers = null;

        // Affichage de la boîte de dialogue
        JFileChooser chooser = new JFileChooser(currentConfig.getDataFileDirectory());

        // Filtre sélectionnant que les fichiers à l'extension vm0
        FiltreFichier flt = new FiltreFichier (new String [] {"vm0"},
          dico.getString("kohonen_data"));
        chooser.setFileFilter(flt);

        //Possibilité de saisie multiple
        chooser.setMultiSelectionEnabled(true);

        // Si le résultat est le bon, on peut procéder au chargement des fichiers
        if (chooser.showOpenDialog(getParent()) == JFileChooser.APPROVE_OPTION) {
          // With multi-selection enabled, getSelectedFiles returns every chosen file.
          fichiers=chooser.getSelectedFiles();

          // Pour chaque fichier, création d'une fenêtre
          for (int i=0;i<fichiers.length;i++) {
            // The remembered directory is that of the first selected file, so with several files
            // the same value is set on each pass.
            currentConfig.setDataFileDirectory(fichiers[0].getParentFile());
            // Each selected file gets its own map window on the desktop.
            creerFenetreGrille(new ChargerFichier(fichiers[i]));
            }
          }
      }


    /**
     * Lancement de l'impression via un ThreadImpression.
     */
    private void impression () {
        ThreadImpression ti = new ThreadImpression(bureau);

        // Lancement de l'impression
        try{
          // If the thread cannot be started, the exception is only printed and the user is not
          // told.
          ti.demarrer();
        }
        catch (IllegalThreadStateException ite){
          System.out.println(ite);
          }
      }


    /**
     * Fermeture de l'application.
     * Une boîte de dialogue nous propose de confirmer l'action.
     * La configuration est sauvegardée dans lastUsed.cfg afin d'être réutilisée
     * au prochain lancement de l'application.
     */
    private void fermetureApplication() {
        // Chargement du dictionnaire selon la langue choisie par l'utilisateur
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // Fenêtre de confirmation
        int n = JOptionPane.showConfirmDialog(null,
          dico.getString("exit_confirmation"),
          dico.getString("question"),
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        // Si l'utilisateur confirme, sauvegarde de la configuration et la fermeture
        if (n == JOptionPane.YES_OPTION) {
          // lastUsed.cfg is written before exiting so the next launch restores this configuration.
          // A write failure is only printed, and the exit still happens.
          sauverConfig("./Configuration/lastUsed.cfg");
          System.exit(0);
        }
      }


    /**
     * Modification de la couleur du trait et des portions de l'arrière plan
     * (pôles et taille des neurones) d'une carte Kohonen.
     * Mise à jour de cette modificatio pour toutes les cartes ouvertes.
     */
    private void changerCouleurTrait() {
        // Chargement du dictionnaire selon la langue choisie par l'utilisateur
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // The frame list is taken before the colour dialog opens, so it covers the maps open at
        // that moment.
        JInternalFrame[] fenetres = bureau.getAllFrames();
        Color couleurTrait = RepGraphique.getCouleurTrait();

        try {
          // Affichage du sélecteur de couleur
          Color newColor = JColorChooser.showDialog(this,
            dico.getString("fg_color_choice"),
            couleurTrait);

          // Mise à jour de la configuration et application pour toutes les
          // fenêtres ouvertes si la couleur n'est pas annulée.
          if (newColor != null) {
            // The colour is stored in the configuration, so it is saved on exit, and also in the
            // static RepGraphique setting that all maps share.
            currentConfig.setFgColor(newColor);
            RepGraphique.setCouleurTrait(newColor);
            // Every internal frame on the desktop must be a Fenetre, or this cast throws
            // ClassCastException.
            for (int i = 0; i < fenetres.length; i++)
              ((Fenetre) fenetres[i]).getRepGraphique().repaint();
          }

        } catch (HeadlessException eh) {
          eh.printStackTrace();
        }
      }


    /**
     * Modification de la couleur de l'arrière plan d'une carte Kohonen.
     * Mise à jour de cette modification pour toutes les cartes ouvertes.
     */
    private void changerCouleurFond() {
        // Chargement du dictionnaire selon la langue choisie par l'utilisateur
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        JInternalFrame[] fenetres = bureau.getAllFrames();
        Color couleurFond = RepGraphique.getCouleurFond();

        try {
          // Affichage du sélecteur de couleur
          Color newColor = JColorChooser.showDialog(this,
          dico.getString("bg_color_choice"),
          couleurFond);

          // Mise à jour de la configuration et application pour toutes les
          // fenêtres ouvertes si la couleur n'est pas annulée.
          if (newColor != null) {
            // Same double update as for the line colour: the configuration for saving, and the
            // static RepGraphique value for drawing.
            currentConfig.setBgColor(newColor);
            RepGraphique.setCouleurFond(newColor);
            // As with the line colour, each frame must be a Fenetre for this cast.
            for (int i = 0; i < fenetres.length; i++)
              ((Fenetre)fenetres[i]).getRepGraphique().repaint();
            }

        }
        catch(HeadlessException he){
          he.printStackTrace();
        }
      }


/*---------------   Dispositions des fenêtres        ----------------*/

    /**
     * Disposition en cascade.
     * Toutes les fenêtres ouvertes non iconifiées sont disposées en cascade,
     * la fenêtre sélectionnée passant au premier plan.
     */
    private void dispositionCascade() {
        // Chargement du dictionnaire selon la langue choisie par l'utilisateur
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // Récupération de la dimension du bureau
        Dimension dim = this.bureau.getSize();

        // Récupérationde la liste des fenêtres ouvertes
        JInternalFrame[] fenetres = this.bureau.getAllFrames();

        // La fenêtre sélectionnée
        JInternalFrame selectedFrame = this.bureau.getSelectedFrame();

        // i counts only the frames actually cascaded, so iconified frames leave no gap. With three
        // non-iconified frames besides the selected one, they take offsets 0, 1 and 2, and the
        // selected frame takes offset 3.
        int i=0;
        if (selectedFrame!=null) {
          // Mise en cascade de chaque fenêtre autre que current
          for (int j=0; j<fenetres.length; j++) {
            if (fenetres[j]!=selectedFrame){
              if (!fenetres[j].isIcon())	{
                // Taille de la fenêtre en cours
                fenetres[j].setSize(dim.width/2, dim.height/2);

                // Positionnement avec un décalage
                fenetres[j].setLocation(i*Fenetre.getXPos(),i*Fenetre.getYPos());
                fenetres[j].toFront();
                i++;
                }
              }
            }

          // La fenêtre en cours
          selectedFrame.setSize(dim.width/2, dim.height/2);
          // The selected frame is placed last, with the largest offset, and brought to front so it
          // ends up on top of the cascade.
          selectedFrame.setLocation(i*Fenetre.getXPos(),i*Fenetre.getYPos());
          selectedFrame.toFront();
          }
        // Si aucune fenêtre ouverte, on l'indique dans une boîte de dialogue
        else {
          // Shown whenever no frame is selected, even if some frames are open.
          JOptionPane.showMessageDialog(null,
          dico.getString("no_window_available"),
          dico.getString("impossible_operation"),
          JOptionPane.INFORMATION_MESSAGE);
          }
      }


    /**
     * Disposition en mosaïque.
     * Faire le partage en 2 :
     *   - la moitié gauche des fenêtres en mosaïque, puis la moitié droite
     *     (avec une seule fenêtre, elle occupe la moitié droite)
     */
    private void dispositionMosaique() {
        // Récupération de la dimension du bureau
        Dimension dim = this.bureau.getSize();

        // Récupérationde la liste des fenêtres ouvertes
        JInternalFrame[] fenetres = this.bureau.getAllFrames();

        // Nombre de fenêtres dans les deux côtés du bureau
        int nombreFenetreG = fenetres.length/2;
        // The right side gets the extra window when the count is odd. With 5 frames, 2 go on the
        // left at height/2 each and 3 on the right at height/3 each. With a single frame the left
        // count is 0, so the first loop never runs, no division by zero occurs, and the frame
        // fills the right half.
        int nombreFenetreD = fenetres.length - nombreFenetreG;

        for (int i=0; i<nombreFenetreG; i++) {
          // Integer division can leave a few pixels unused at the bottom; a height of 700 split 3
          // ways gives 233 per frame and 1 spare pixel.
          fenetres[i].setSize(dim.width/2, dim.height/nombreFenetreG);
          fenetres[i].setLocation(0, (dim.height/nombreFenetreG)*i) ;
          }

        for (int i=0; i<nombreFenetreD; i++) {
          fenetres[i+nombreFenetreG].setSize(dim.width/2, dim.height/nombreFenetreD);
          fenetres[i+nombreFenetreG].setLocation(dim.width/2, (dim.height/nombreFenetreD)*i) ;
          }
        }


    /**
     * Disposition en mosaïque verticale.
     * Les fenêtres ouvertes sont rangées en vertical.
     */
    private void dispositionMosaiqueV() {
        // Récupération de la dimension du bureau
        Dimension dim = this.bureau.getSize();

        // Récupérationde la liste des fenêtres ouvertes
        JInternalFrame[] fenetres = this.bureau.getAllFrames();

        // With no frames the loop body never runs, so dividing by fenetres.length is never
        // reached.
        for (int i=0; i<fenetres.length; i++) {
          fenetres[i].setSize(dim.width/fenetres.length, dim.height);
          fenetres[i].setLocation((dim.width/fenetres.length)*i, 0) ;
          }
        }


    /**
     * Disposition en mosaïque horizontale.
     * Les fenêtres ouvertes sont rangées en horizontal.
     */
    private void dispositionMosaiqueH() {
        // Récupération de la dimension du bureau
        Dimension dim = this.bureau.getSize();

        // Récupérationde la liste des fenêtres ouvertes
        JInternalFrame[] fenetres = this.bureau.getAllFrames();

        // As in the vertical layout, the division by fenetres.length only happens when at least
        // one frame exists.
        for (int i=0; i<fenetres.length; i++) {
          fenetres[i].setSize(dim.width, dim.height/fenetres.length);
          fenetres[i].setLocation(0, (dim.height/fenetres.length)*i) ;
          }
        }


    /**
     * Iconification de toutes les fenêtres
     */
    private void iconifierTout() {
        // Récupérationde la liste des fenêtres ouvertes
        JInternalFrame[] fenetres = this.bureau.getAllFrames();

        for (int i=0; i<fenetres.length; i++) {
          // A vetoed change is ignored for that frame, and the loop goes on with the others.
          try {
            if (!fenetres[i].isIcon())	{
              fenetres[i].setIcon(true);
              }
            }
          catch (PropertyVetoException pe) {}
          }
        }


    /**
     * Deiconification de toutes les fenêtres
     */
    private void deiconifierTout() {
        // Récupérationde la liste des fenêtres ouvertes
        JInternalFrame[] fenetres = this.bureau.getAllFrames();

        for (int i=0; i<fenetres.length; i++) {
          // As when iconifying, a veto skips only the frame concerned.
          try {
            if (fenetres[i].isIcon()){
              fenetres[i].setIcon(false);
              }
            }
          catch (PropertyVetoException pe) {}
          }
        }


    /**
     * Fermeture de la fenêtre courante
     */
    private void fermerFenetre() {
        // Chargement du dictionnaire selon la langue choisie par l'utilisateur
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        JInternalFrame selectedFrame = this.bureau.getSelectedFrame();
        // Only the selected frame is disposed. The window offset kept by Fenetre is reset only
        // when all windows are closed.
        if (selectedFrame!=null)
          selectedFrame.dispose();
        // Si aucune fenêtre ouverte, on l'indique dans une boîte de dialogue
        else {
          JOptionPane.showMessageDialog(null,
          dico.getString("no_active_window"),
          dico.getString("impossible_operation"),
          JOptionPane.INFORMATION_MESSAGE);
          }
        }


    /**
     * Fermeture de toutes les fenêtres
     */
    private void fermerToutesFenetres() {
        // Récupérationde la liste des fenêtres ouvertes
        JInternalFrame[] fenetres = this.bureau.getAllFrames();

        for (int i=0; i<fenetres.length; i++){
          fenetres[i].dispose();
          }

        // Repositionnement des fenêtres à la position initiale
        Fenetre.setDecalage(0);
        }


    /**
     * Copie l'image de la fenêtre active dans le presse-papier.
     * Cela permet de la coller ensuite dans une autre application.
     *
     * @see java.awt.Toolkit#getSystemClipboard()
     * @see javax.swing.JDesktopPane#getSelectedFrame()
     */
    private void copierPressePapier() {
        // Chargement du dictionnaire selon la langue choisie par l'utilisateur
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // Récupération de la fenêtre active
        JInternalFrame selectedFrame = this.bureau.getSelectedFrame();
          // setContents takes a Transferable, so the map component of the frame is itself the
          // clipboard content. The owner is null, so nothing is notified when another copy
          // replaces it. The selected frame must be a Fenetre.
          if (selectedFrame!=null) {
            // Copie la carte de Kohonen dans le presse-papier
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(((Fenetre)selectedFrame).getRepGraphique(),null);
          }
          // Si aucune fenêtre ouverte, on l'indique dans une boîte de dialogue
          else {
            JOptionPane.showMessageDialog(null,
            dico.getString("no_active_window"),
            dico.getString("impossible_operation"),
            JOptionPane.INFORMATION_MESSAGE);
            }
          }


    /**
     * Sauvegarde de la configuration courante.
     *
     * @see javax.swing.JFileChooser
     */
    private void sauverConfig () {
        // Chargement du dictionnaire selon la langue sélectionnée
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // Création de la boîte de dialogue
        File fd = null;
        JFileChooser chooser = new JFileChooser(currentConfig.getConfigFileDirectory());

        // Filtrage pour n'afficher que les fichiers cfg
        FiltreFichier flt = new FiltreFichier (new String [] {"cfg"},
          dico.getString("config_file"));
        chooser.setFileFilter(flt);

        // Pas de sélection multiple
        chooser.setMultiSelectionEnabled(false);

        // Si la saisie est correct, sauvegarde de la configuration
        if (chooser.showSaveDialog(getParent())==JFileChooser.APPROVE_OPTION) {
          fd = chooser.getSelectedFile();
          // The directory is remembered as soon as a file is approved, even if writing to it fails
          // below.
          currentConfig.setConfigFileDirectory(chooser.getSelectedFile().getParentFile());

          // The .cfg suffix is added only when the cfg filter is still the active one and the name
          // lacks it, for example "reglages" becomes "reglages.cfg". The test relies on the filter
          // description being the dictionary text followed by " (cfg)".
          if (chooser.getFileFilter().getDescription().equals (dico.getString("config_file") +
            " (cfg)") && !(fd.getName().endsWith(".cfg")))
          fd = new File (fd.getAbsolutePath() + ".cfg");

          // A failure is only printed to the console; the user sees no dialog.
          try {
            FileOutputStream out= new FileOutputStream (fd);
            ObjectOutputStream s = new ObjectOutputStream (out);
            currentConfig.saveConfig(s);
          }
          catch (Exception e) {
            System.out.println("Exception générée lors de la sauvegarde de " +
              "la configuration dans le fichier " + fd + ".\n");
            }
          }
        }


    /**
     * Sauvegarde de la configuration courante dans le fichier "path"
     *
     * @param  path  le chemin du fichier
     */
    private void sauverConfig (String path) {
        try {
          // Creates or overwrites the file at path. Failures, including a missing Configuration
          // folder, are only printed.
          FileOutputStream out= new FileOutputStream (path);
          ObjectOutputStream s = new ObjectOutputStream (out);
          currentConfig.saveConfig(s);
        }
        catch (Exception e) {
          System.out.println("Exception générée lors de la sauvegarde de " +
            "la configuration dans le fichier " + path + ".\n");
          }
        }

/**
     * Mise à jour de la configuration courante.
     * Modification de l'affichage dans les fenêtres déjà ouvertes
     * pour tenir compte des nouveaux réglages.
     *
     * @param  config  la nouvelle configuration
     */
    private void miseAJourConfig (Config config) {
        // Mise à jour de la configuration
        JInternalFrame[] fenetres = this.bureau.getAllFrames();
        // Replaces the shared configuration object itself, so callers of getConfig see the new one
        // from here on. bureau and the menu items must already exist, or this method fails.
        currentConfig = config;

        // Mise à jour de la langue
        miseAJourLangueMenu(currentConfig.getLanguage());
        // A locale other than en_US or fr_FR selects neither item, so the previous selection stays
        // checked.
        if (currentConfig.getLanguage().equals(new Locale("en", "US")))
          menuOptionsLangueAnglais.setSelected(true);
        else if (currentConfig.getLanguage().equals(new Locale("fr", "FR")))
          menuOptionsLangueFrancais.setSelected(true);

        // Mise à jour des couleurs et prise en compte pour toutes les fenêtres
        // déjà ouvertes
        RepGraphique.setCouleurFond(currentConfig.getBgColor());
        RepGraphique.setCouleurTrait(currentConfig.getFgColor());
        // Each frame must be a Fenetre; repainting makes open maps use the new static colours at
        // once.
        for (int i = 0; i < fenetres.length; i++)
          ((Fenetre) fenetres[i]).getRepGraphique().repaint();
        }


    /**
     * Chargement ou restauration de la configuration courante, depuis un fichier
     * défini dans la boîte de dialogue
     */
    private void chargerConfiguration () {
        // Chargement du dictionnaire selon la langue sélectionnée
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // Création de la boîte de dialogue
        JFileChooser chooser = new JFileChooser(currentConfig.getConfigFileDirectory());

        // Filtrage pour n'afficher que les fichiers cfg
        FiltreFichier flt = new FiltreFichier (new String [] {"cfg"},
          dico.getString("config_file"));
        chooser.setFileFilter(flt);

        // Pas de sélection multiple
        chooser.setMultiSelectionEnabled(false);

        // Cancelling the dialog leaves conf unused and the current configuration untouched.
        Config conf = null;

        // Si la saisie est correcte, chargement de la configuration
        if (chooser.showOpenDialog(getParent())==JFileChooser.APPROVE_OPTION) {
          // Mémorise le fichier de config choisi comme point de départ du
          // prochain choix
          currentConfig.setConfigFileDirectory(chooser.getSelectedFile());

          // Nouvelle configuration
          conf = new Config ();
          File fl = chooser.getSelectedFile();
          // Same handling as the path version: a missing file or any other failure is only
          // printed.
          try {
            FileInputStream fis = new FileInputStream (fl);
            ObjectInputStream s = new ObjectInputStream (fis);
            conf.loadConfig(s);
          }
          catch (FileNotFoundException e) {
            System.out.println("Le fichier " + fl + " n'existe pas\n");
          }
          catch (Exception e2) {
            System.out.println("Exception générée lors de la restauration " +
              "de la configuration contenue dans le fichier " + fl + ".\n");
            }
          // Runs whether or not the read succeeded, so a missing or unreadable file still replaces
          // the current configuration with this new Config object.
          miseAJourConfig(conf);
          }
        }


    /**
     * Chargement ou restauration de la configuration courante, depuis
     * le fichier "path".
     *
     * @param  path  le nom du fichier contenant la configuration à charger
     */
    private void chargerConfiguration (String path) {
        Config conf = new Config ();
        try {
          FileInputStream fis = new FileInputStream (path);
          ObjectInputStream s = new ObjectInputStream (fis);
          conf.loadConfig(s);
        }
        catch (FileNotFoundException e) {
          System.out.println("Le fichier " + path + " n'existe pas\n");
        }
        catch (Exception e2) {
          System.out.println("Exception générée lors de la restauration " +
            "de la configuration contenue dans le fichier " + path + ".\n");
          }
        // Also reached after a failed read, in which case the configuration becomes this freshly
        // constructed Config.
        miseAJourConfig(conf);
        }


    /**
     * Mise à jour du menu pour tenir compte de la langue sélectionnée.
     *
     * @param  language  la nouvelle langue sélectionnée
     * @see java.util.Locale
     */
    private void miseAJourLangueMenu(Locale language){
        // Chargement du dictionnaire selon la langue sélectionnée
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          language);

        // Mise à jour du menu
        menuFichier.setText(dico.getString("file"));
        // Each key must match the one used in creerMenuPrincipal, since both build the same
        // labels.
        menuFichierOuvrir.setText(dico.getString("open"));
        menuFichierImprimer.setText(dico.getString("print"));
        menuFichierQuitter.setText(dico.getString("exit"));
        menuEdition.setText(dico.getString("edit"));
        menuEditionCopier.setText(dico.getString("copy"));
        menuFenetre.setText(dico.getString("windows"));
        menuFenetreCascade.setText(dico.getString("cascade"));
        menuFenetreMosaique.setText(dico.getString("mosaique"));
        menuFenetreMosaiqueH.setText(dico.getString("h_tile"));
        menuFenetreMosaiqueV.setText(dico.getString("v_tile"));
        menuFenetreIconifierTout .setText(dico.getString("iconifier"));
        menuFenetreDeIconifierTout.setText(dico.getString("deiconifier"));
        menuFenetreFermer.setText(dico.getString("close"));
        menuFenetreFermerTout.setText(dico.getString("close_all"));
        menuOptions.setText(dico.getString("options"));
        menuOptionsCouleurDArrierePlan.setText(dico.getString("bg_color"));
        menuOptionsCouleurDAvantPlan.setText(dico.getString("fg_color"));
        menuOptionsLangue.setText(dico.getString("language"));
        menuOptionsLangueFrancais.setText(dico.getString("french"));
        menuOptionsLangueAnglais.setText(dico.getString("english"));
        menuOptionsSauverConfig.setText(dico.getString("save_config_as"));
        menuOptionsRestaurerConfig.setText(dico.getString("load_config"));
        menuOptionsReinitialiserConfig.setText(dico.getString("reset_config"));
        menuAide.setText(dico.getString("help"));
        menuAideRubrique.setText(dico.getString("help_content"));
        menuAideAProposDe.setText(dico.getString("about"));

        // Mise à jour des ToolTipText
        menuFichierOuvrir.setToolTipText(dico.getString("open_tool_type_text"));
        menuFichierImprimer.setToolTipText(dico.getString("print_tool_type_text"));
        menuFichierQuitter.setToolTipText(dico.getString("exit_tool_type_text"));
        menuEditionCopier.setToolTipText(dico.getString("copy_tool_type_text"));
        menuFenetreCascade.setToolTipText(dico.getString("cascade_tool_type_text"));
        menuFenetreMosaique.setToolTipText(dico.getString("mosaique_tool_type_text"));
        menuFenetreMosaiqueH.setToolTipText(dico.getString("h_tile_tool_type_text"));
        menuFenetreMosaiqueV.setToolTipText(dico.getString("v_tile_tool_type_text"));
        menuFenetreIconifierTout .setToolTipText(dico.getString("iconifier_tool_type_text"));
        menuFenetreDeIconifierTout.setToolTipText(dico.getString("deiconifier_tool_type_text"));
        menuFenetreFermer.setToolTipText(dico.getString("close_tool_type_text"));
        menuFenetreFermerTout.setToolTipText(dico.getString("close_all_tool_type_text"));
        menuOptionsCouleurDArrierePlan.setToolTipText(dico.getString("bg_color_tool_type_text"));
        menuOptionsCouleurDAvantPlan.setToolTipText(dico.getString("fg_color_tool_type_text"));
        menuOptionsLangue.setToolTipText(dico.getString("language_tool_type_text"));
        menuOptionsSauverConfig.setToolTipText(dico.getString("save_config_as_tool_type_text"));
        menuOptionsRestaurerConfig.setToolTipText(dico.getString("load_config_tool_type_text"));
        menuOptionsReinitialiserConfig.setToolTipText(dico.getString("reset_config_tool_type_text"));
        menuAideRubrique.setToolTipText(dico.getString("help_content_tool_type_text"));
        menuAideAProposDe.setToolTipText(dico.getString("about_tool_type_text"));
        }


    /**
     * Lancement de l'aide.
     */
    private void lancementAide() {
        // Chargement du dictionnaire selon la langue sélectionnée
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // Si n'existe pas encore -> boîte de dialogue
        JOptionPane.showMessageDialog(null,
          dico.getString("no_available_help"),
          dico.getString("under_construction"),
          JOptionPane.INFORMATION_MESSAGE);
        }


    /**
     * Lancement de la boîte de dialogue donnant des infos sur l'application.
     */
    private void lancementAproposde() {
        // Chargement du dictionnaire selon la langue sélectionnée
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // Tabulations
        String tab ="                  ";

        // Titre de la fenêtre à aficher
        String titre = dico.getString("about");

        // Ouverture d'une boîte de dialogue d'information
        JOptionPane.showMessageDialog(null,
          "Auteurs:  Jean Dupont" + "\n" +	tab + "Marc Lefort" + "\n" +
          tab + "Anne Moreau" + "\n" +
          "Ingénieurs Telecom 3 de l'EEX" + "\nVersion:  1.1"        +
          "\nDate: 04/12/2002",
          titre,
          JOptionPane.INFORMATION_MESSAGE,
          new ImageIcon("./Ressources/Information.gif"));
        }


    /*----------- WindowListener --------------------*/

    /**
     * Methode appelée lorsque la fenetre est activee.
     * Fonction non utilisée mais nécessaire.
     *
     * @param  e  le WindowEvent
     */
    public void windowActivated(WindowEvent e) {}


    /**
     * Methode appelée lorsque la fenetre est fermee.
     * Fonction non utilisée mais nécessaire.
     *
     * @param  e  le WindowEvent
     */
    public void windowClosed(WindowEvent e) {}


    /**
     * Methode appelée lorsque la fenetre est en cours de fermeture.
     * On propose de confirmer la fermeture de l'application via une
     * boîte de dialogue.
     *
     * @param  e  le WindowEvent
     */
    public void windowClosing(WindowEvent e) {
        // Chargement du dictionnaire selon la langue choisie par l'utilisateur
        ResourceBundle dico = ResourceBundle.getBundle("Dictionnaires/Dictionnaire",
          currentConfig.getLanguage());

        // Fenêtre de confirmation
        int n = JOptionPane.showConfirmDialog(null,
          dico.getString("exit_confirmation"),
          dico.getString("question"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);

        // Si l'utilisateur confirme, on sauvegarde la configuration et
        // on ferme la fenetre.
        if (n == JOptionPane.YES_OPTION) {
          // Same sequence as fermetureApplication: save lastUsed.cfg, then exit with status 0
          // whether or not the save succeeded.
          sauverConfig("./Configuration/lastUsed.cfg");
          System.exit(0);
          }
        }


    /**
     * Methode appelée lorsque la fenetre est desactivee.
     * Fonction non utilisée mais nécessaire.
     *
     * @param  e  le WindowEvent
     */
    public void windowDeactivated(WindowEvent e) {}


    /**
     * Methode appelée lorsque la fenetre est de-iconifiee.
     * Fonction non utilisée mais nécessaire.
     *
     * @param  e  le WindowEvent
     */
    public void windowDeiconified(WindowEvent e) {}


    /**
     * Methode appelée lorsque la fenetre est iconifiee.
     * Fonction non utilisée mais nécessaire.
     *
     * @param  e  le WindowEvent
     */
    public void windowIconified(WindowEvent e) {}


    /**
     * Methode appelée lorsque la fenetre est ouverte.
     * Fonction non utilisée mais nécessaire.
     *
     * @param  e  le WindowEvent
     */
    public void windowOpened(WindowEvent e) {}


    /*------------------- Gestion de la config ---------------------*/

    /**
     * Méthode renvoyant la configuration courante.
     *
     * @return  la configuration courante actuelle
     */
    public static Config getConfig() {
        // Null until a Kohonen frame has been constructed. After that it is the object last set by
        // creerConfigDefault or miseAJourConfig.
        return currentConfig;
        }


    /*------------------- Gestion du dragNdrop ---------------------*/

    /**
     * Interception de l'évenement d'entrée d'un objet dans le conteneur
     *   - on accepte si tout est OK
     *   - on rejette si:
     *       - plusieurs objets donnés
     *       - si ce n'est pas un flux de fichiers
     * 
     * @param  dtde  le DropTargetDragEvent
     */
    public void dragEnter(DropTargetDragEvent dtde) {
        // Traitement
        if(!dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
          dtde.rejectDrag();
          return;
          }
        else {
          // Only the data flavour is checked here. A list of several files is accepted, and drop
          // then opens just the first one.
          dtde.acceptDrag(DnDConstants.ACTION_COPY);
        }
      }


    /**
     * Interception (et gestion) de l'évenement de dépot du fichier dans le
     * conteneur.
     *   - le premier fichier de la liste déposée est ouvert, sinon on rejette
     * 
     * @param  dtde  le DropTargetDropEvent
     */
    public void drop(DropTargetDropEvent dtde) {
        try {
          // Pour le transfert...
          Transferable tr = dtde.getTransferable();
          // The drop must be accepted before getTransferData is asked for the file list.
          dtde.acceptDrop(DnDConstants.ACTION_COPY);

          // Copie du fichier
          List list = (List)tr.getTransferData(DataFlavor.javaFileListFlavor);

          // Création de la fenêtre associée
          File f = (File)list.get(0);
          // Only the first file of the list is opened; any further files are ignored.
          creerFenetreGrille (new ChargerFichier (f));
          // Tells the drag source that the copy succeeded. Both catch branches reject the drop
          // instead.
          dtde.dropComplete(true);
        } catch (IOException e) {
          e.printStackTrace();
          System.err.println("Exception"+	e.getMessage());
          dtde.rejectDrop();
        } catch (UnsupportedFlavorException e) {
          e.printStackTrace();
          System.err.println("Exception"+ e.getMessage());
          dtde.rejectDrop();
        }
      }


    /**
     * Interception de l'évenement de sortie d'un objet dans le conteneur.
     * Fonction non utilisée mais nécessaire.
     * 
     * @param  dte  le DropTargetEvent
     */
    public void dragExit(DropTargetEvent dte) {}


    /**
     * Interception de l'évenement de de transfert d'un objet sur le conteneur.
     * Fonction non utilisée mais nécessaire.
     * 
     * @param  dtde  le DropTargetDragEvent
     */
    public void dragOver(DropTargetDragEvent dtde) {}


    /**
     * Interception de l'évenement de changement d'action de dépot d'un objet.
     * Fonction non utilisée mais nécessaire.
     * 
     * @param  dtde  le DropTargetDragEvent
     */
    public void dropActionChanged(DropTargetDragEvent dtde) {}



    /**
     * Méthode principale, point d'entrée de l'application par l'interpréteur de
     * commande. La configuration utilisée est celle sauvegardée dans
     * lastUsed.cfg si ce fichier existe.
     * <ul>
     *   <li>  0 paramètre: on lance la fenêtre sans données
     *   <li>  1 paramètre: c'est le chemin du fichier Data, et les fenêtres
     *       s'ouvrent directement
     *   <li>  >= 2 paramètres ou fichier inexistant: message d'erreur
     * </ul>
     *
     * @param  args  les paramètres de la ligne de commande
     */
    public static void main(String[] args) {
        // With no argument the frame starts empty. With one argument that file must exist, and
        // with more arguments nothing is opened.
        if (args.length==0)
          new Kohonen ("Kohonen");
        else if (args.length==1) {
          File f = new File(args[0]);
          // Only existence is checked here; reading the file is left to ChargerFichier.
          if (f.exists()) {
            new Kohonen("Kohonen", f);
          }
          else
            System.out.println("Le fichier " + args[0] + " n'existe pas...");
        }
        else
          System.out.println("Un seul fichier doit être passé en ligne de " +
          "commande...");
        }
      }
