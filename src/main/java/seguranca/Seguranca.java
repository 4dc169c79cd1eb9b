/*
 * Decides at start-up whether the program runs as a demo and which registered name it shows.
 * iniciar builds a machine identifier from hardware serials and MD5-hashes it. It then calls
 * carregarDados to read a stored hash and id from a properties file, and compares the stored hash
 * with the computed one to set versaoDemo. It picks the registered name through addNomeEmpresas
 * and passes the name and the demo flag to FuncoesGlobais. All fields that iniciar sets are
 * static, so every instance sees the results of the latest call.
 */
package seguranca;

import funcoes.FuncoesGlobais;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Random;

public class Seguranca {

    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static DadosSistema dadosSistema = new DadosSistema();

    /**
     * Registered names indexed by client id; index 0 is empty so ids start at 1.
     */
    public static ArrayList<String> listNomeEmpresas = new ArrayList();

    Random gerador = new Random();

    private static boolean erroParaRegistro;

    private static String codigoMac;//conteudo sem a codificacao
    private static String codigoMacCodificado;//conteudo codificado

    /**
     * The identifier hash that the stored hash is compared against.
     */
    private static String conteudoSeguranca;
    /**
     * Read from the "hash" key of the properties file; it is cleared when the stored id does not
     * match this machine.
     */
    private static String conteudoNoArquivoHash;

    private static String numeroSerie;

    /**
     * Random index into arrayHash, exposed through getHashSorteado.
     */
    private static int hashSorteado;
    private static int idCliente;

    private static boolean versaoDemo;
    private static String nomeEmpresa;

    /**
     * Its length sets how many numeric suffixes the check in iniciar accepts: with 8 entries these
     * are 0 to 7.
     */
    public static String[] arrayHash = {
        "2,4,5,6,7,4,7,11,12,1,4,5,6",
        "1,4,5,10,2,3,2,1,1",
        "5,8,9,12,2,3,3,5",
        "6,12,10,2,13,7,10,8,5",
        "6,2,8,7,10,2,1,1,2,3,5",
        "5,8,4,7,9,5,2,8,4,2,3,1",
        "12,10,15,12,11,11,15,1,10",
        "1,9,5,2,9,8,14,12,11,8"};

    MessageDigest resumo;

    public void iniciar() {

        String os = System.getProperty("os.name");
        erroParaRegistro = false;

        // On Windows the identifier is the motherboard serial followed by the serial of drive C;
        // on Linux it is the drive serial.
        if (os.startsWith("Windows")) {
            codigoMac = dadosSistema.getMotherboardSerialWindows() + dadosSistema.getHDSerialWindows("C");
        } else if (os.startsWith("Linux")) {
            codigoMac = dadosSistema.getDadosSerialHdLinux();
        }

        numeroSerie = codigoMac;
        codigoMacCodificado = codificar(codigoMac);

        // nextInt(8) yields a value from 0 to 7, always a valid index into arrayHash.
        hashSorteado = gerador.nextInt(arrayHash.length);
        conteudoSeguranca = codigoMacCodificado;

        versaoDemo = true;//sobre-escrever para sempre versão de demonstração

        // carregarDados also fills conteudoNoArquivoHash, which the loop below compares against.
        if (!carregarDados()) {
            versaoDemo = true;
        }

        // If the computed hash is H, a stored value of H0 through H7 (case ignored) clears
        // versaoDemo.
        for (int i = 0; i <= arrayHash.length - 1; i++) {
            String candidato = conteudoSeguranca + i;
            if (candidato.equalsIgnoreCase(conteudoNoArquivoHash)) {
                versaoDemo = false;
                break;
            }
        }

        // An empty identifier can't be registered, so it is flagged as an error and the demo flag
        // is set.
        if (codigoMac.equalsIgnoreCase("")) {
            erroParaRegistro = true;
            versaoDemo = true;
        }

        // Looks up the name for the current client id and uppercases it.
        nomeEmpresa = addNomeEmpresas().toUpperCase(); // Pega o nome da empresa registrada

        if (versaoDemo) {
            nomeEmpresa = "VERSÃO DEMONSTRATIVA! (00)900000000 ";
        }

        funcoesGlobais.setNomeRegistro(nomeEmpresa);
        funcoesGlobais.setVersaoDemoPrograma(versaoDemo);
    }

    /**
     * Chooses the properties file path from the OS name returned by pegarDadosSistema. It loads
     * the file, reads the "hash" and "id" keys, and returns true only when the file exists, loads
     * without error and its id matches the machine identifier.
     */
    public boolean carregarDados() {

        boolean possuiArquivo = false;
        Properties propsSelMidia = new Properties();
        InputStream isSelMidia = null;
        String arquivo = "";
        String id = "";

        if (funcoesGlobais.pegarDadosSistema().equals("linux")) {
            arquivo = "/home/usuario/.config/hash.properties";
        }

        if (funcoesGlobais.pegarDadosSistema().equals("windows")) {
            arquivo = "./config/hash.properties";
        }

        File f = new File(arquivo);

        if (f.exists()) {

            try {

                isSelMidia = new FileInputStream(f);

                if (isSelMidia == null) {
                    isSelMidia = getClass().getResourceAsStream(arquivo);
                }

                //load a properties file
                propsSelMidia.load(isSelMidia);

                // An absent "hash" key yields "0".
                conteudoNoArquivoHash = propsSelMidia.getProperty("hash", "0");

                // The id is stored in reverse; inverterPalavras restores it before the comparison.
                id = inverterPalavras(propsSelMidia.getProperty("id", ""));

                possuiArquivo = true;

                isSelMidia.close();

                // On a mismatch the stored hash is cleared and false is returned, so the suffix
                // loop in iniciar finds no match.
                if (!codigoMac.equals(id)) {
                    conteudoNoArquivoHash = "";
                    possuiArquivo = false;
                }

            } catch (IOException ex) {
                // An I/O error shows a message and returns false.
                funcoesGlobais.erroMensagem("ERRO FECHANDO CONFIGURACOES DE HASH!");
                possuiArquivo = false;
            }

        }

        return possuiArquivo;
    }

    /**
     * Sets the client id and the version text in FuncoesGlobais, rebuilds the name list and
     * returns the entry for idCliente. Clearing first keeps repeated calls from adding duplicate
     * entries. The list has 49 entries (indexes 0 to 48), and for ids 2 to 48 the entry is
     * "Cliente" plus the two-digit id.
     */
    public String addNomeEmpresas() {

        versaoDemo = true;
        idCliente = 1;//passar aqui o id certo para cada cliente
        funcoesGlobais.setVersaoDoPrograma("VERSÃO 6.1.0 MK+");
        funcoesGlobais.setIdCliente(idCliente);

        listNomeEmpresas.clear();
        listNomeEmpresas.add("");
        listNomeEmpresas.add("EMPRESA EXEMPLO | (00)900000000");
        listNomeEmpresas.add("Cliente 02");
        listNomeEmpresas.add("Cliente 03");
        listNomeEmpresas.add("Cliente 04");
        listNomeEmpresas.add("Cliente 05");
        listNomeEmpresas.add("Cliente 06");
        listNomeEmpresas.add("Cliente 07");
        listNomeEmpresas.add("Cliente 08");
        listNomeEmpresas.add("Cliente 09");
        listNomeEmpresas.add("Cliente 10");
        listNomeEmpresas.add("Cliente 11");
        listNomeEmpresas.add("Cliente 12");
        listNomeEmpresas.add("Cliente 13");
        listNomeEmpresas.add("Cliente 14");
        listNomeEmpresas.add("Cliente 15");
        listNomeEmpresas.add("Cliente 16");
        listNomeEmpresas.add("Cliente 17");
        listNomeEmpresas.add("Cliente 18");
        listNomeEmpresas.add("Cliente 19");
        listNomeEmpresas.add("Cliente 20");
        listNomeEmpresas.add("Cliente 21");
        listNomeEmpresas.add("Cliente 22");
        listNomeEmpresas.add("Cliente 23");
        listNomeEmpresas.add("Cliente 24");
        listNomeEmpresas.add("Cliente 25");
        listNomeEmpresas.add("Cliente 26");
        listNomeEmpresas.add("Cliente 27");
        listNomeEmpresas.add("Cliente 28");
        listNomeEmpresas.add("Cliente 29");
        listNomeEmpresas.add("Cliente 30");
        listNomeEmpresas.add("Cliente 31");
        listNomeEmpresas.add("Cliente 32");
        listNomeEmpresas.add("Cliente 33");
        listNomeEmpresas.add("Cliente 34");
        listNomeEmpresas.add("Cliente 35");
        listNomeEmpresas.add("Cliente 36");
        listNomeEmpresas.add("Cliente 37");
        listNomeEmpresas.add("Cliente 38");
        listNomeEmpresas.add("Cliente 39");
        listNomeEmpresas.add("Cliente 40");
        listNomeEmpresas.add("Cliente 41");
        listNomeEmpresas.add("Cliente 42");
        listNomeEmpresas.add("Cliente 43");
        listNomeEmpresas.add("Cliente 44");
        listNomeEmpresas.add("Cliente 45");
        listNomeEmpresas.add("Cliente 46");
        listNomeEmpresas.add("Cliente 47");
        listNomeEmpresas.add("Cliente 48");

        return listNomeEmpresas.get(idCliente);
    }

    /**
     * Returns the MD5 digest as 32 uppercase hex digits. BigInteger(1, ...) reads the digest as
     * positive, and %032X pads with leading zeros so the length is always 32. If MD5 is not
     * available the input is returned unchanged.
     */
    public String codificar(String entrada) {

        String conteudo = entrada;

        try {

            resumo = MessageDigest.getInstance("MD5");

            resumo.update(conteudo.getBytes(), 0, conteudo.length());

            BigInteger login1 = new BigInteger(1, resumo.digest());
            conteudo = String.format("%1$032X", login1);//hash MD5 em hexadecimal

        } catch (NoSuchAlgorithmException e) {

        }

        return conteudo;
    }

    /**
     * Reverses the string one character at a time, last to first: "abc" gives "cba", and an empty
     * string gives an empty string.
     */
    public String inverterPalavras(String palavras) {

        String p = "";
        String mac = palavras;

        for (int i = mac.length(); i > 0; i--) {

            p = p + mac.substring(i - 1, i);

        }

        return p;
    }

    public int getIdCliente() {
        return idCliente;
    }

    /**
     * This and the other setters assign static fields, so each one changes the value seen by every
     * instance.
     */
    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public String getCodigoMac() {
        return codigoMac;
    }

    public void setCodigoMac(String codigoMac) {
        this.codigoMac = codigoMac;
    }

    public String getConteudoSeguranca() {
        return conteudoSeguranca;
    }

    public void setConteudoSeguranca(String conteudoSeguranca) {
        this.conteudoSeguranca = conteudoSeguranca;
    }

    public int getHashSorteado() {
        return hashSorteado;
    }

    public void setHashSorteado(int hashSorteado) {
        this.hashSorteado = hashSorteado;
    }

    public boolean isVersaoDemo() {
        return versaoDemo;
    }

    public void setVersaoDemo(boolean versaoDemo) {
        this.versaoDemo = versaoDemo;
    }

    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    public boolean isErroParaRegistro() {
        return erroParaRegistro;
    }

    public void setErroParaRegistro(boolean erroParaRegistro) {
        this.erroParaRegistro = erroParaRegistro;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

}
