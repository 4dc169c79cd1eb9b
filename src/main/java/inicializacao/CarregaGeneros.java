/*
 * Lists the genre folders in ./generos, creating it when absent, and keeps their names sorted in a
 * static list that every instance shares. carregar() rebuilds the list from scratch. The start-up
 * settings load calls it, and so does the most-played control when it creates a new genre folder,
 * so all callers read the same current list.
 */
package inicializacao;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Gêneros: cada pasta de ./generos (menos "temp") guarda cópias de arquivos de álbum de ./albuns.
 * Estado static: toda instância o compartilha.
 */
public class CarregaGeneros {

    private static final String PASTA_GENEROS = "./generos";

    private static ArrayList<String> listGeneros = new ArrayList<>();
    private static String nomeGeneroSelecionado = "";

    public void carregar() {
        // Clearing first keeps a second call from listing each genre twice.
        listGeneros.clear();

        File folder = new File(PASTA_GENEROS);
        if (!folder.exists()) {
            folder.mkdir();
        }

        for (File file : folder.listFiles()) {
            // The "temp" folder is left out, so it never appears as a genre.
            if (file.isDirectory() && !file.getName().equals("temp")) {
                listGeneros.add(file.getName());
            }
        }
        // Natural order is String.compareTo, which puts uppercase names before lowercase ones.
        listGeneros.sort(Comparator.naturalOrder());
    }

    public ArrayList<String> getListGeneros() {
        return listGeneros;
    }

    public int getTotalGeneros() {
        return listGeneros.size();
    }

    public void setNomeGeneroSelecionado(String nomeGeneroSelecionado) {
        CarregaGeneros.nomeGeneroSelecionado = nomeGeneroSelecionado;
    }
}
