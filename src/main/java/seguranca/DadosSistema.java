/*
 * Reads hardware serial numbers by running system commands or reading sysfs files, and returns an
 * empty string whenever nothing could be read. The Windows getters ask wmic and skip its header
 * line. The Linux getter tries lsblk first, then falls back to the first readable device/serial
 * file under /sys/block.
 */
package seguranca;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

/**
 * Números de série lidos do sistema; "" quando não há.
 */
public class DadosSistema {

    // Primeira linha não vazia da saída do comando, pulando as "pular" primeiras (cabeçalho)
    private String executar(int pular, String... comando) {
        try {
            // stderr is merged into stdout, so an error text printed by the command can come back
            // as the value.
            Process p = new ProcessBuilder(comando).redirectErrorStream(true).start();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String linha;
                int n = 0;
                while ((linha = br.readLine()) != null) {
                    // n counts only non-blank lines, and the post-increment compares before
                    // counting. With pular 1, the first non-blank line (the header) is skipped and
                    // the second is returned.
                    if (!linha.trim().isEmpty() && n++ >= pular) {
                        return linha.trim();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    public String getMotherboardSerialWindows() {
        return executar(1, "wmic", "baseboard", "get", "serialnumber");
    }

    public String getHDSerialWindows(String drive) {
        // drive is the bare letter: "C" becomes DeviceID='C:'.
        return executar(1, "wmic", "logicaldisk", "where", "DeviceID='" + drive + ":'", "get", "VolumeSerialNumber");
    }

    public String getDadosSerialHdLinux() {
        String serial = executar(0, "lsblk", "-dno", "SERIAL");
        if (serial.isEmpty()) {
            File[] discos = new File("/sys/block").listFiles();
            // Stops at the first disk whose serial file reads non-blank; a missing file throws and
            // the loop moves on.
            for (int i = 0; discos != null && i < discos.length && serial.isEmpty(); i++) {
                try {
                    serial = new String(Files.readAllBytes(new File(discos[i], "device/serial").toPath())).trim();
                } catch (Exception e) {
                }
            }
        }
        return serial;
    }
}
