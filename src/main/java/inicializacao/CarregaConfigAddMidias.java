package inicializacao;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Destaque de álbuns novos.
 */
public class CarregaConfigAddMidias {

    // true quando hoje já passou da data dd/MM/yyyy em que o destaque termina
    public boolean fimMidiaDestaque(String dataFim) {
        LocalDate fim = LocalDate.parse(dataFim, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        return LocalDate.now().isAfter(fim);
    }
}
