package inicializacao;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Palavras-chave dos álbuns ocultos (./config/ocultar_cds.properties, chave palavrasChaves,
 * separadas por vírgula). Um álbum cuja pasta contém uma delas não é exibido.
 */
public class CarregaConfigOcultarCds {

    // Em maiúsculas, como CarregaAlbuns compara
    public static ArrayList<String> listPalavrasChaves = new ArrayList<>();

    public void carregar() {
        Properties props = CarregaConfig.lerPropriedades("./config/ocultar_cds.properties");

        listPalavrasChaves.clear();
        for (String palavra : props.getProperty("palavrasChaves", "").split(",")) {
            if (!palavra.trim().equals("")) {
                listPalavrasChaves.add(palavra.trim().toUpperCase());
            }
        }
    }
}
