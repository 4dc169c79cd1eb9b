/*
 * Runs one timed prize draw on the shared main screen. iniciar resets the counters, lays out the
 * panel and starts two Swing timers: one shuffles the four reel images every 50 ms, and the other
 * ends the draw on its seventh one-second tick. fimSorteio then adds the credits to the stored
 * prize totals and picks at most one prize. It shows the result, writes the totals back to the
 * properties file and, on a win, records the prize in a file of its own. A third timer then counts
 * seconds until fechar hides the panel; the draw and visibility flags are static, so every
 * instance sees the same state.
 */
package zalsarix;

import controles.timers.TimerMostrarUltimoPremio;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfigCacaPremios;
import inicializacao.CarregaConfigCreditos;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.Timer;

import ralrevia.TocarMidia;

import telas.TelaPrincipal;

public class ZalsaRix 
{
    /**
     * Sets the length of the draw: it counts one-second ticks in contaTempo and calls fimSorteio
     * once that count reaches 6.
     */
    TimerTarefa timerTarefa = new TimerTarefa();
    /**
     * Shuffles the four reel labels every 50 ms while the draw runs; fimSorteio stops it before
     * setting the final images.
     */
    TimerMudaImagens timerMudaImagens = new TimerMudaImagens();
    /**
     * Counts seconds after the result is shown and calls fechar when contaTempoFechar reaches
     * tempoFecharTelaPremiacao.
     */
    TimerFechar timerFechar = new TimerFechar();
    
    /**
     * Static, so the prize totals and settings changed in fimSorteio and written by salvar are
     * shared by every ZalsaRix instance.
     */
    static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
    static CarregaConfigCacaPremios carregaConfigCacaPremios = new CarregaConfigCacaPremios();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static TocarMidia tocarMidia = new TocarMidia();
    static TimerMostrarUltimoPremio timerMostrarUltimoPremio = new TimerMostrarUltimoPremio();
    
    /**
     * Static like sorteando, so setVisivel on any instance changes the value that every instance
     * reads.
     */
    private static boolean visivel;
    /**
     * Set only by fimSorteio, then read by TimerFechar and fechar to decide whether the panel
     * closes and whether the last-prize timer starts.
     */
    private boolean saiuPremio;
    private int contaTempo;
    private int contaImagem;
    /**
     * Counts ticks toward the next contaImagem step and wraps at 4.
     */
    private int contaMudaImagem;
    /**
     * Credits of the current play, added to the prize totals in fimSorteio.
     */
    private int numCreditos;
    private static boolean sorteando;
    /**
     * Seconds the result stays up; iniciar loads it from config, and fimSorteio forces it to 3
     * when nothing is won.
     */
    private int tempoFecharTelaPremiacao;
    private int contaTempoFechar;
    private double valorDoPulso;
    
    Random gerador = new Random();
    
    public void iniciar(int creditos) 
    {
        TelaPrincipal.ImgFotoPremio4.setVisible(false); //APAGA A IMAGEM DO PREMIO
        
        if (carregaConfigCacaPremios.isCentralizarCacaPremio())
        {
            //CENTRALIZA O PAINEL
            double porc = funcoesGlobais.getPROCENTAGEM_TELA(); //Se a tela foi redimencionada o tamanho do painel deve ser redimencionado tb
            // The panel width grows by the screen's resize percentage over a base of 340; for porc
            // 25 this adds 85, so tL becomes 425.
            double tL = 340  * porc / 100;
            tL = 340 + tL;

            // The centre position uses the panel's width from before the resize, while setBounds
            // below then applies the new width tL.
            int pX = funcoesGlobais.getLARGURA_TELA()/2 - TelaPrincipal.PnlCacaPremios.getWidth() / 2;
            int pY = funcoesGlobais.getALTURA_TELA()/2 - TelaPrincipal.PnlCacaPremios.getHeight() / 2;
            TelaPrincipal.PnlCacaPremios.setBounds(pX, pY, (int)tL, TelaPrincipal.PnlCacaPremios.getHeight());
        }
             
        
        //CRIAR PASTA
        File folder = new File(carregaConfigCacaPremios.getPASTA_CACA_PREMIOS());
        // The folder must exist before gravarPremios counts its entries to number the next record.
        if(!folder.exists()){ folder.mkdir(); }
        
        // Hidden at the start; fimSorteio shows it only for a win whose close time is 0.
        TelaPrincipal.LblInfoFecharCacaPremio.setVisible(false);
        
        funcoesGlobais.setCacaPremiosAberto(true);  // Seta que o caçaniquel está aberto
        
        // Marks the draw as running until fimSorteio clears it after saving.
        sorteando = true;
        TelaPrincipal.LblPremiacao.setText(""); //LIMPA A INFORMAÇÃO DO PREMIO
        
        numCreditos = creditos;
        
        valorDoPulso = carregaConfigCreditos.getValorDoPulso();

        System.out.println("CREDITOS NO CP: " + creditos);

        // contaTempo, contaTempoFechar and contaMudaImagem start from 0 so that each timer counts
        // this draw only.
        contaTempo = 0;
        // A close countdown left from the previous result must not run on into this draw.
        timerFechar.parar();
        contaTempoFechar = 0;
        contaMudaImagem = 0;
        contaImagem = 1;
        visivel = true;
        // Reloaded on every draw because a losing draw in fimSorteio overwrites it with 3.
        tempoFecharTelaPremiacao = carregaConfigCacaPremios.getTempoTelaPremiacao();
        
        // With this option the panel stays hidden while the reels spin, and only fimSorteio shows
        // it, on a win.
        if (carregaConfigCacaPremios.isExibirSomenteQuandoPremioSair())
        { TelaPrincipal.PnlCacaPremios.setVisible(false);}
        else
        { TelaPrincipal.PnlCacaPremios.setVisible(true);}
        
        // Both timers start together; each iniciar stops its timer first, so a repeated call
        // restarts the timer rather than running it twice.
        timerTarefa.iniciar();
        timerMudaImagens.iniciar();
    }
    
    public class TimerTarefa implements ActionListener
    {    
        /**
         * Swing timers fire on the event thread, so actionPerformed can update the labels
         * directly.
         */
        private final Timer timer = new Timer(1000, this);

        public void iniciar()
        {
            this.timer.stop();
            this.timer.start();
        }
        
        @Override
        public void actionPerformed(ActionEvent e) 
        { 
            // Every 4 ticks contaMudaImagem returns to 0 and contaImagem advances by one.
            if (contaMudaImagem == 4)
            {
                contaMudaImagem = 0;
                contaImagem++;
            }
                       
            // contaTempo is checked before it is incremented, so the draw ends on the seventh
            // tick, about seven seconds after iniciar.
            if (contaTempo == 6)
            { 
                // Stopping first keeps this timer from calling fimSorteio a second time.
                this.timer.stop(); 
                fimSorteio();         
            } //fim se
            
            contaTempo++; 
            contaMudaImagem++;
        }
    }
    
    public void fimSorteio()
    {
        // The shuffle must stop here, or its next tick would overwrite the final images set below.
        timerMudaImagens.parar();

        // A posPremio of -1 means no prize; only a winning branch sets it to an index into the
        // six-entry prize arrays.
        saiuPremio = false;
        int posPremio = -1;

        //SORTEIA O PREMIO        
        if (carregaConfigCacaPremios.isAtivarPremiosAleatorios() == false)
        {    
            // Fixed mode adds the credits to all six totals, but only the first one in index order
            // that reaches its threshold wins and is reset to 0. Later totals keep accumulating
            // even when over their thresholds. For example, with totals 8 and 9, thresholds of 10
            // and 3 credits, slot 0 reaches 11 and wins, while slot 1 is saved at 12.
            for (int i = 0; i <= 5; i++) 
            {
                int valorSairPremio = carregaConfigCacaPremios.arrayValorPremios[i];
                double soma = carregaConfigCacaPremios.arrayValorNaMaquina[i] + numCreditos;
                carregaConfigCacaPremios.arrayValorNaMaquina[i] = soma;

                if ((soma >= valorSairPremio) && (saiuPremio != true))
                {
                    //PREMIO SAIU
                    carregaConfigCacaPremios.arrayValorNaMaquina[i] = 0;
                    saiuPremio = true;
                    posPremio = i;
                }
            } //fim para    
        }
        else
        {
            // Random mode keeps a single total of the credits; once it reaches
            // valorParaSairPremiosAleatorio it is reset to 0 and a prize index is drawn.
            double soma = carregaConfigCacaPremios.getValorNaMaquinaPremioAleatorio() + numCreditos;
            carregaConfigCacaPremios.setValorNaMaquinaPremioAleatorio(soma);
            int valorPraSair = carregaConfigCacaPremios.getValorParaSairPremiosAleatorio();
            double valorNaMquina = carregaConfigCacaPremios.getValorNaMaquinaPremioAleatorio();

            if (valorNaMquina >= valorPraSair)
            {
                saiuPremio = true;
                Random random = new Random();
                // nextInt(5) returns 0 to 4, so in this mode index 5, the free-credit prize, is
                // never picked.
                posPremio = random.nextInt(5);
                carregaConfigCacaPremios.setValorNaMaquinaPremioAleatorio(0);
                System.out.println("PREMIO ALEATORIO");
            }
        }


            // Only a win updates the description that timerMostrarUltimoPremio later shows.
            if (posPremio > -1)
            {
                TelaPrincipal.LblPremiacao.setText("<HTML><center>" + carregaConfigCacaPremios.arrayDescricaoPremios[posPremio] + "</center></HTML>"); //MOSTRA A INFORMAÇÃO DO PREMIO
                timerMostrarUltimoPremio.setUltimoPremioSorteado(carregaConfigCacaPremios.arrayDescricaoPremios[posPremio]);
            }                                 
            else
            {
                TelaPrincipal.LblPremiacao.setText("<HTML><center>NÃO FOI DESTA VEZ QUE VOCÊ GANHOU!</center></HTML>"); //MOSTRA A INFORMAÇÃO DO PREMIO
            }  

            //SALVAR PARAMETROS
            salvar();

            // Cleared only after salvar has written the new totals.
            sorteando = false;

            if (saiuPremio == false)
            {
                // A losing result closes after a fixed 3, overriding the configured time. Because
                // TimerFechar checks before counting, the panel closes on the fourth tick.
                tempoFecharTelaPremiacao = 3;
                
                //TROCAR AS IMAGENS POR UMA COMBINACAO SEM PREMIO
                trocarImagem(TelaPrincipal.ImgPremio1, 3);
                trocarImagem(TelaPrincipal.ImgPremio2, 5);
                trocarImagem(TelaPrincipal.ImgPremio3, 2);
                trocarImagem(TelaPrincipal.ImgPremio4, 1);
            }
            else
            {                
                // Shown here even when exibirSomenteQuandoPremioSair kept the panel hidden during
                // the spin.
                TelaPrincipal.PnlCacaPremios.setVisible(true);
                
                // With a time of 0, TimerFechar never calls fechar for a win, so the closing hint
                // label is shown instead.
                if (carregaConfigCacaPremios.getTempoTelaPremiacao() > 0)
                {TelaPrincipal.LblInfoFecharCacaPremio.setVisible(false);}
                else
                {TelaPrincipal.LblInfoFecharCacaPremio.setVisible(true); }              
                
                // Started here and again after this branch; since iniciar stops before starting,
                // the second call only restarts the one-second delay and leaves contaTempoFechar
                // unchanged.
                timerFechar.iniciar();
                
                //TOCA O SOM DE PREMIACAO
                tocarMidia.tocarEfeitos("./audio/premiacao.wav");

                //LANÇA OS CRÉDITOS GRATIS 
                if (posPremio == 5)
                {carregaConfigCreditos.devolverCreditos(carregaConfigCacaPremios.getNumeroCreditosGratisPremio());}
 
                // Index 5 has already paid its free credits above. Index 4 shows images 1 to 4,
                // and every other index shows four copies of image posPremio+1; for example, index
                // 2 gives four img_premio_3.
                if (posPremio == 4)
                {
                    trocarImagem(TelaPrincipal.ImgPremio1, 1);
                    trocarImagem(TelaPrincipal.ImgPremio2, 2);
                    trocarImagem(TelaPrincipal.ImgPremio3, 3);
                    trocarImagem(TelaPrincipal.ImgPremio4, 4);
                }
                else
                {
                    trocarImagem(TelaPrincipal.ImgPremio1, posPremio + 1);
                    trocarImagem(TelaPrincipal.ImgPremio2, posPremio + 1);
                    trocarImagem(TelaPrincipal.ImgPremio3, posPremio + 1);
                    trocarImagem(TelaPrincipal.ImgPremio4, posPremio + 1);
                } 

                // The photo name uses the 0-based index, for example premio_0.jpg for the first
                // prize, while the reel images above are 1-based.
                String imgPremio = "premio_" + posPremio + ".jpg"; 

                exibirImagemPremio(TelaPrincipal.ImgFotoPremio4, imgPremio);

                // Each win adds one new numbered record file to the prize folder.
                gravarPremios(carregaConfigCacaPremios.arrayDescricaoPremios[posPremio]);
            }

            timerFechar.iniciar();
    }
    
     /**
      * Loads ./imagens/img_premio_<num>.png and scales it to the label's current size, so the
      * label must already be laid out; unlike exibirImagemPremio, it does not check that the file
      * exists.
      */
     public void trocarImagem(JLabel l, int num)
    {
        String imagem = "./imagens/img_premio_" + num + ".png"; 
        
        ImageIcon newIcon = new ImageIcon(imagem); 
        Image img = newIcon.getImage();
        Image newImage = img.getScaledInstance(l.getWidth(), l.getHeight(), java.awt.Image.SCALE_SMOOTH);
        ImageIcon image = new ImageIcon(newImage);
        l.setIcon(image);
    }
     
    /**
     * Looks up the photo under the configured image path; a missing file leaves the label hidden,
     * as iniciar set it at the start of the draw.
     */
    public void exibirImagemPremio(JLabel l, String arquivo )
    {    
        String imagem = carregaConfigCacaPremios.getPATH_IMAGENS_PREMIOS() + arquivo;
        System.out.println("DESTINO: " + imagem);

        File f = new File(imagem);

        if(f.exists()) 
        {   
            ImageIcon newIcon = new ImageIcon(imagem); 
            Image img = newIcon.getImage();
            Image newImage = img.getScaledInstance(l.getWidth(), l.getHeight(), java.awt.Image.SCALE_SMOOTH);
            ImageIcon image = new ImageIcon(newImage);
            l.setIcon(image);
            l.setVisible(true);
        }
        else
        {l.setVisible(false);}
    }
    
    /**
     * Rewrites the whole settings file from the in-memory config, so the six totals updated in
     * fimSorteio are stored together with the other settings. Keys are 1-based: index 0 is stored
     * as premio1, valor1 and valorNaMaquina1.
     */
    public void salvar() 
    {   
        try
        {  
            Properties props = new Properties(); 
            
            int cont = 1;
            for (int i=0; i<=5; i++)
            {
                String s = "premio"+cont;
                props.setProperty(s, ""+carregaConfigCacaPremios.arrayDescricaoPremios[i]);
                String s1 = "valor"+cont;
                props.setProperty(s1, ""+carregaConfigCacaPremios.arrayValorPremios[i]);
                String s2 = "valorNaMaquina"+cont;
                props.setProperty(s2, ""+carregaConfigCacaPremios.arrayValorNaMaquina[i]);
                cont++;
            }
            
            props.setProperty("ativado", ""+ carregaConfigCacaPremios.isAtivado());
            props.setProperty("tempoTelaPremiacao", ""+ carregaConfigCacaPremios.getTempoTelaPremiacao());
            props.setProperty("numeroCreditosGratisPremio", ""+ carregaConfigCacaPremios.getNumeroCreditosGratisPremio());
            props.setProperty("ativarPremiosAleatorios", ""+ carregaConfigCacaPremios.isAtivarPremiosAleatorios());
            props.setProperty("valorParaSairPremiosAleatorio", ""+ carregaConfigCacaPremios.getValorParaSairPremiosAleatorio());
            props.setProperty("valorNaMaquinaPremioAleatorio", ""+ carregaConfigCacaPremios.getValorNaMaquinaPremioAleatorio());
            props.setProperty("centralizarCacaPremio", ""+ carregaConfigCacaPremios.isCentralizarCacaPremio());
            props.setProperty("exibirSomenteQuandoPremioSair", ""+carregaConfigCacaPremios.isExibirSomenteQuandoPremioSair());

            // A relative path, resolved against the working directory; FileOutputStream replaces
            // the file rather than appending to it.
            File f = new File("./config/caca_premios.properties");
            OutputStream out = new FileOutputStream( f );
            props.store(out, "CONTROLE DO CACA PREMIO");
            out.close();
        }
        
        catch (Exception e ) {e.printStackTrace();}
    }
        
    /**
     * Stores one won prize with its date and time in a new properties file in the prize folder.
     */
    public void gravarPremios(String premio) 
    {  
        File folder = new File(carregaConfigCacaPremios.getPASTA_CACA_PREMIOS());
        // The next number is the folder's entry count plus one, so with three files present the
        // record gets number 4. Any other file placed in the folder also shifts the count.
        int numArquivo = folder.listFiles().length + 1;
        
        try
        {  
            Properties props = new Properties(); 
            
            props.setProperty("premio", premio);
            props.setProperty("data", funcoesGlobais.getDate() + " às " + funcoesGlobais.getTime());

            // numArquivo passes through zeroPad with width 4 before it becomes part of the PREMIO_
            // file name.
            String arq = (carregaConfigCacaPremios.getPASTA_CACA_PREMIOS() + "/PREMIO_" + funcoesGlobais.zeroPad(numArquivo, 4));
            File f = new File( arq + ".properties");
            OutputStream out = new FileOutputStream( f );
            props.store(out, "PREMIOS CACA NIQUEL");
            out.close();
        }
        
        catch (Exception e ) {e.printStackTrace();}
    }
    
    public class TimerMudaImagens implements ActionListener
    {  
        /**
         * Ticks 20 times per second, and each tick loads and scales four images from disk.
         */
        private final Timer timerMudar = new Timer(50, this);

        public void iniciar()
        {
            this.timerMudar.stop();
            this.timerMudar.start();
        }
        
        public void parar()
        {
            this.timerMudar.stop();
        }
        
        @Override
        public void actionPerformed(ActionEvent e) 
        { 
     
            // Each reel picks one of images 1 to 4.
            trocarImagem(TelaPrincipal.ImgPremio1, gerador.nextInt(4) + 1);  
            trocarImagem(TelaPrincipal.ImgPremio2, gerador.nextInt(4) + 1);
            trocarImagem(TelaPrincipal.ImgPremio3, gerador.nextInt(4) + 1);
            trocarImagem(TelaPrincipal.ImgPremio4, gerador.nextInt(4) + 1);
        }
    }   
    
    public class TimerFechar implements ActionListener
    {  
        /**
         * This field shadows the outer timerFechar, so inside this class the name refers to the
         * Swing timer.
         */
        private final Timer timerFechar = new Timer(1000, this);

        public void iniciar()
        {
            this.timerFechar.stop();
            this.timerFechar.start();
        }
        
        public void parar()
        {
            this.timerFechar.stop();
        }
        
        @Override
        public void actionPerformed(ActionEvent e) 
        {  

            // Checked before counting, so a close time of N closes on tick N+1; with 0, the first
            // tick stops the timer.
            if (contaTempoFechar == tempoFecharTelaPremiacao)
            {
                timerFechar.stop();
                
                if (saiuPremio == false)
                {
                    fechar();
                }
                
                // A win with a close time of 0 stops the timer but leaves the panel open.
                if ((saiuPremio == true) && (tempoFecharTelaPremiacao > 0))
                {
                    fechar(); 
                }
            }
            
            contaTempoFechar++;
        }
    }
    
    /**
     * Hides the panel and clears the open flag; after a win it also starts
     * timerMostrarUltimoPremio with the description set in fimSorteio.
     */
    public void fechar()
    {
        if (saiuPremio == true)
        {timerMostrarUltimoPremio.iniciar();}
        
        tocarMidia.setContaTempoTelaTocandoAgora(0);
        visivel = false;
        
        funcoesGlobais.setCacaPremiosAberto(false);
        TelaPrincipal.PnlCacaPremios.setVisible(false);
    }

    public boolean isVisivel() {
        return visivel;
    }

    /**
     * Writes the static field, so the change applies to all instances.
     */
    public void setVisivel(boolean visivel) {
        ZalsaRix.visivel = visivel;
    }

    public boolean isSorteando() {
        return sorteando;
    }

    public void setSorteando(boolean sorteando) {
        ZalsaRix.sorteando = sorteando;
    }

}
