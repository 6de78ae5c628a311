/*
 * Stand-in for the warehouse web service, which can't be had here. A small HTTP server on
 * localhost (JDK HttpServer and Gson) that answers the five POST paths of the app's
 * PalletReceivingWebService and SugestaoOperacaoEstoqueWebService from warehouse.json beside this
 * file: {"result": ...}, or an error status with a plain-text message. What efetivar stores shows
 * in later answers while it runs. Start it by hand with `mvn -B test-compile exec:java` (port 8080,
 * or the first argument).
 */
package warehouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class WarehouseWebServiceStub {

    private interface Handler {
        JsonElement answer(JsonObject request) throws NotFound;
    }

    private static class NotFound extends Exception {
        NotFound(String message) {
            super(message);
        }
    }

    private final JsonObject data;
    private final HttpServer server;

    public WarehouseWebServiceStub(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                WarehouseWebServiceStub.class.getResourceAsStream("warehouse.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("sugestaoOperacaoEstoque/inOutList", this::inOutList);
        route("romaneio/get", this::getRomaneio);
        route("palletReceiving/getVolumesRecebimento", this::getVolumesRecebimento);
        route("palletReceiving/verificaVolumeRomaneio", this::verificaVolumeRomaneio);
        route("palletReceiving/efetivar", this::efetivar);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        WarehouseWebServiceStub stub = new WarehouseWebServiceStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Warehouse web service stand-in on http://localhost:" + stub.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The stored romaneio with its volumes, as efetivar left it.
     */
    public synchronized JsonObject romaneio(int idRomaneio) throws NotFound {
        JsonObject request = new JsonObject();
        request.addProperty("idRomaneio", idRomaneio);
        return find(request).deepCopy();
    }

    private void route(String path, Handler handler) {
        server.createContext("/" + path, exchange -> {
            int status = 200;
            String body;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonObject request = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject envelope = new JsonObject();
                synchronized (this) {
                    envelope.add("result", handler.answer(request));
                }
                body = envelope.toString();
            } catch (NotFound e) {
                status = 404;
                body = e.getMessage();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private JsonElement inOutList(JsonObject request) {
        JsonArray sugestoes = new JsonArray();
        for (JsonElement sugestao : data.getAsJsonArray("sugestoes")) {
            if (same(sugestao.getAsJsonObject(), request, "cdEmpresa") && same(sugestao.getAsJsonObject(), request, "cdPrograma")) {
                sugestoes.add(sugestao);
            }
        }
        JsonObject list = new JsonObject();
        list.add("sugestoesList", sugestoes);
        return list;
    }

    private JsonElement getRomaneio(JsonObject request) throws NotFound {
        JsonObject romaneio = find(request).deepCopy();
        romaneio.remove("volumes");
        return romaneio;
    }

    private JsonElement getVolumesRecebimento(JsonObject request) throws NotFound {
        JsonObject romaneio = find(request);
        JsonObject list = new JsonObject();
        list.add("cdEmpresa", romaneio.get("cdEmpresa"));
        list.add("idRomaneio", romaneio.get("idRomaneio"));
        list.add("idSugestaoOperacaoEstoque", request.get("idSugestaoOperacaoEstoque"));
        list.add("usuarioStamp", romaneio.get("usuarioStamp"));
        JsonArray volumes = new JsonArray();
        for (JsonElement stored : romaneio.getAsJsonArray("volumes")) {
            JsonObject volume = stored.getAsJsonObject().deepCopy();
            volume.remove("txVolumeBarcode");
            volume.add("idRomaneio", romaneio.get("idRomaneio"));
            volumes.add(volume);
        }
        list.add("list", volumes);
        return list;
    }

    private JsonElement verificaVolumeRomaneio(JsonObject request) throws NotFound {
        for (JsonElement volume : find(request).getAsJsonArray("volumes")) {
            if (same(volume.getAsJsonObject(), request, "txVolumeBarcode")) {
                JsonObject answer = request.deepCopy();
                answer.add("idVolume", volume.getAsJsonObject().get("idVolume"));
                return answer;
            }
        }
        throw new NotFound("Volume não pertence a este romaneio.");
    }

    private JsonElement efetivar(JsonObject request) throws NotFound {
        JsonObject romaneio = find(request);
        for (JsonElement received : request.getAsJsonArray("list")) {
            for (JsonElement stored : romaneio.getAsJsonArray("volumes")) {
                if (same(stored.getAsJsonObject(), received.getAsJsonObject(), "idVolume")) {
                    stored.getAsJsonObject().add("dmSituacao", received.getAsJsonObject().get("dmSituacao"));
                }
            }
        }
        romaneio.add("usuarioStamp", request.get("usuarioStamp"));
        romaneio.add("idSugestaoOperacaoEstoque", request.get("idSugestaoOperacaoEstoque"));
        return request;
    }

    /**
     * The romaneio of the request's idRomaneio, or else of its nrRomaneio and cdEmpresa.
     */
    private JsonObject find(JsonObject request) throws NotFound {
        for (JsonElement element : data.getAsJsonArray("romaneios")) {
            JsonObject romaneio = element.getAsJsonObject();
            if (request.has("idRomaneio")
                    ? same(romaneio, request, "idRomaneio")
                    : same(romaneio, request, "nrRomaneio") && same(romaneio, request, "cdEmpresa")) {
                return romaneio;
            }
        }
        throw new NotFound("Romaneio não encontrado.");
    }

    private static boolean same(JsonObject stored, JsonObject request, String field) {
        return request.has(field) && request.get(field).equals(stored.get(field));
    }
}
