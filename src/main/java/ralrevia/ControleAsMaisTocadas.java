package ralrevia;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfigMidias;
import inicializacao.CarregaGeneros;

import java.io.File;
import java.io.IOException;

/**
 * Gênero das mais tocadas: cada álbum tocado ganha uma cópia do seu arquivo de álbum em
 * ./generos/MAIS TOCADAS.
 */
public class ControleAsMaisTocadas {

    static CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
    static CarregaConfigMidias carregaConfigMidias = new CarregaConfigMidias();
    static CarregaGeneros carregaGeneros = new CarregaGeneros();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();

    public void addAlbum(String midia) {
        File pastaMidia = new File(midia.replaceAll("\\\\", "/")).getParentFile();
        File folder = new File(carregaAlbuns.getPASTA_ALBUNS());

        if (!folder.exists()) {
            return;
        }

        // O arquivo de álbum cuja "pasta" é a pasta da mídia
        for (File album : folder.listFiles()) {
            if (album.isFile() && album.getName().endsWith(".properties")
                    && new File(funcoesGlobais.retornaPastaMidia(album.getPath())).equals(pastaMidia)) {

                File pastaGenero = new File(carregaAlbuns.getPASTA_GENEROS() + "/" + carregaConfigMidias.getNOME_PASTA_MAIS_TOCADAS());
                boolean novoGenero = !pastaGenero.exists();
                pastaGenero.mkdirs();

                try {
                    funcoesGlobais.copyFile(album, new File(pastaGenero, album.getName()));
                } catch (IOException e) {
                    funcoesGlobais.gravarLog("ERRO COPIANDO MAIS TOCADAS: " + album.getName());
                }

                // O gênero novo aparece na pesquisa sem reiniciar
                if (novoGenero) {
                    carregaGeneros.carregar();
                }
                return;
            }
        }
    }
}
