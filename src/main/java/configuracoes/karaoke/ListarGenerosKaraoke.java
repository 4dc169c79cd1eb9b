package configuracoes.karaoke;

import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaGeneros;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import telas.Configuracoes;

/**
 * Preenche o combo de gênero de karaokê da tela de configurações. A escolha do usuário vai para
 * CarregaConfigKaraoke (gravada por ConfigKaraoke.salvar).
 */
public class ListarGenerosKaraoke {

    public static ArrayList<String> listArquivosGenero = new ArrayList<>();
    public static ArrayList<String> listGeneros = new ArrayList<>();

    static CarregaGeneros carregaGeneros = new CarregaGeneros();
    static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();

    // Escolha do usuário: gênero e nome da pasta dele
    static final ActionListener mudouGenero = e -> {
        int i = Configuracoes.CBGenerosKaraoke.getSelectedIndex();
        if (i >= 0) {
            carregaConfigKaraoke.setGeneroKaraoke(listGeneros.get(i));
            carregaConfigKaraoke.setArquivoGeneroKaraoke(listArquivosGenero.get(i));
        }
    };

    // O primeiro item vazio é "nenhum gênero de karaokê"
    public void preencheCBGeneros() {
        Configuracoes.CBGenerosKaraoke.removeActionListener(mudouGenero);
        Configuracoes.CBGenerosKaraoke.removeAllItems();
        listGeneros.add("");
        listArquivosGenero.add("");
        for (int i = 0; i < carregaGeneros.getListGeneros().size(); i++) {
            String genero = carregaGeneros.getListGeneros().get(i);
            listGeneros.add(genero);
            listArquivosGenero.add(genero);
        }
        int sel = 0;
        for (int i = 0; i < listGeneros.size(); i++) {
            Configuracoes.CBGenerosKaraoke.addItem(listGeneros.get(i));
            if (listGeneros.get(i).equalsIgnoreCase(carregaConfigKaraoke.getGeneroKaraoke())) {
                sel = i;
            }
        }
        Configuracoes.CBGenerosKaraoke.setSelectedIndex(sel);
        Configuracoes.CBGenerosKaraoke.addActionListener(mudouGenero);
    }
}
