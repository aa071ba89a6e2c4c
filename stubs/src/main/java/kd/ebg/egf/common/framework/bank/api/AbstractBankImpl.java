// Stand-in for the gateway host.
package kd.ebg.egf.common.framework.bank.api;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.Sequence;
import lombok.Getter;
import lombok.Setter;

/** The base of every service: a new request sequence, pack, the exchange with the front-end, parse. */
@Getter
@Setter
public abstract class AbstractBankImpl<Q, R> implements IBankService<Q, R> {
    private String currentPage;
    private boolean lastPage;

    public abstract String pack(Q request);

    public abstract R parse(Q request, String responseStr);

    @Override
    public R doBiz(Q request) {
        return process(request);
    }

    public R process(Q request) {
        EBContext.getContext().setBankRequestSeq(Sequence.genSequence());
        return parse(request, send(pack(request)));
    }

    /** Starts at page "0" and repeats process until the service marks the last page. */
    protected <T> List<T> processAllPages(Q request, Function<R, List<T>> items) {
        setCurrentPage("0");
        setLastPage(false);
        List<T> all = new ArrayList<>();
        do {
            all.addAll(items.apply(process(request)));
        } while (!isLastPage());
        return all;
    }

    /** Writes the message to the context's front-end, closes the output side, reads the reply to its end. */
    private static String send(String message) {
        EBContext context = EBContext.getContext();
        Charset charset = Charset.forName(context.getCharset());
        try (Socket socket = new Socket(context.getHost(), context.getPort())) {
            socket.getOutputStream().write(message.getBytes(charset));
            socket.shutdownOutput();
            return new String(ByteStreams.toByteArray(socket.getInputStream()), charset);
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
