/*
 * Parses an INI file, read as UTF-8 in the constructor, into sections, each a map of trimmed keys
 * to trimmed values; getString then only looks values up.
 */
package funcoes;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Lê um arquivo INI ([secao], chave=valor).
 */
public class LerArquivoIni {

    private final Map<String, Map<String, String>> secoes = new HashMap<>();

    public LerArquivoIni(String arquivo) throws IOException {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(arquivo), StandardCharsets.UTF_8))) {
            Map<String, String> secao = new HashMap<>();
            // Lines before any [header] go to the section named "".
            secoes.put("", secao);
            String linha;
            while ((linha = br.readLine()) != null) {
                linha = linha.trim();
                if (linha.startsWith("[") && linha.endsWith("]")) {
                    // A repeated header reopens the same map, so its keys merge; "[ Geral ]"
                    // becomes "Geral".
                    secao = secoes.computeIfAbsent(linha.substring(1, linha.length() - 1).trim(), k -> new HashMap<>());
                } else if (!linha.startsWith(";") && !linha.startsWith("#") && linha.contains("=")) {
                    // The split happens at the first '=': "url=a=b" gives key "url" and value
                    // "a=b". A repeated key keeps its last value.
                    int p = linha.indexOf('=');
                    secao.put(linha.substring(0, p).trim(), linha.substring(p + 1).trim());
                }
            }
        }
    }

    public String getString(String secao, String chave, String padrao) {
        Map<String, String> s = secoes.get(secao);
        // An unknown section or key returns padrao, and names are matched case-sensitively.
        return s == null ? padrao : s.getOrDefault(chave, padrao);
    }
}
