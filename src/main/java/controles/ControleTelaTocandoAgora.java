package controles;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfigPropagandas;
import inicializacao.CarregaListaDeEspera;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import telas.TelaPrincipal;
import telas.TocandoAgora;

/**
 * Abre e fecha a tela "tocando agora". A tela é criada quando esta classe carrega, assim os
 * rótulos static dela existem antes que o timer de TocarMidia os escreva.
 */
public class ControleTelaTocandoAgora {

    static TocandoAgora tocandoAgora = new TocandoAgora();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaListaDeEspera carregaListaDeEspera = new CarregaListaDeEspera();
    static CarregaConfigPropagandas carregaConfigPropagandas = new CarregaConfigPropagandas();

    public void chamaTocandoAgora(String midia) {
        TocandoAgora.LblAlbum.setText(funcoesGlobais.getNomeAlbum(midia).toUpperCase());
        TocandoAgora.LblMusica.setText(funcoesGlobais.getNomeMida(midia).toUpperCase());
        exibirCapa(TocandoAgora.ImgCapa, funcoesGlobais.getCapaAlbum(midia, "m"));

        // A próxima é a primeira da lista de espera (a que toca já saiu dela)
        ArrayList<String> lista = carregaListaDeEspera.getListPathMidiasEmEspera();
        if (lista.isEmpty()) {
            TocandoAgora.LblMusicaProxima.setText("");
            TocandoAgora.LblAlbumProxima.setText("");
            TocandoAgora.ImgCapaProxima.setIcon(null);
        } else {
            TocandoAgora.LblMusicaProxima.setText(funcoesGlobais.getNomeMida(lista.get(0)).toUpperCase());
            TocandoAgora.LblAlbumProxima.setText(funcoesGlobais.getNomeAlbum(lista.get(0)).toUpperCase());
            exibirCapa(TocandoAgora.ImgCapaProxima, funcoesGlobais.getCapaAlbum(lista.get(0), "m"));
        }

        TocandoAgora.LblNaFila.setText(funcoesGlobais.zeroPad(lista.size(), 2));
        TocandoAgora.LblCreditos.setText(TelaPrincipal.LblCreditos.getText());
        TocandoAgora.LblSeuTexto.setText(carregaConfigPropagandas.getSeuTexto());
        TocandoAgora.LblSeuContato.setText(carregaConfigPropagandas.getSeuContato());

        // Visível antes de iniciar, para o campo de teclas receber o foco
        tocandoAgora.setVisible(true);
        tocandoAgora.iniciar();
    }

    public void fecharTocandoAgora() {
        if (funcoesGlobais.isTocandoAgoraAberto()) {
            tocandoAgora.setVisivel(false);
            tocandoAgora.dispose();
        }
    }

    private void exibirCapa(JLabel l, String imagem) {
        Image img = new ImageIcon(imagem).getImage();
        l.setIcon(new ImageIcon(img.getScaledInstance(l.getWidth(), l.getHeight(), Image.SCALE_SMOOTH)));
    }
}
