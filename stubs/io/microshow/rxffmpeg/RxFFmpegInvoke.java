/*
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (not served by any registry): hands each command to the
 * machine's ffmpeg (Debian's /usr/bin/ffmpeg) in its own process, reports progress from ffmpeg's
 * "Duration:" and "time=" output, and stops the running commands on exit().
 */
package io.microshow.rxffmpeg;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    private final Set<Command> running = ConcurrentHashMap.newKeySet();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    /** Stops every command subscribed and not yet ended; their subscribers get no further call. */
    public void exit() {
        for (Command c : running) {
            synchronized (c) {
                c.stopped = true;
                if (c.process != null) c.process.destroyForcibly();
            }
        }
    }

    public class Command {
        private final String[] command;
        private Process process;
        private boolean stopped;

        Command(String[] command) {
            this.command = command;
        }

        public void subscribe(final RxFFmpegSubscriber subscriber) {
            running.add(this);
            // Subscriber callbacks run on this new thread, whereas RxFFmpeg delivers them on the
            // main thread, so a subscriber that touches views must post that work to the UI thread
            // itself.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RxFFmpegInvoke.this.run(Command.this, subscriber);
                    } finally {
                        running.remove(Command.this);
                    }
                }
            }, "ffmpeg").start();
        }

        private synchronized boolean isStopped() {
            return stopped;
        }
    }

    private void run(Command job, RxFFmpegSubscriber subscriber) {
        String[] command = job.command;
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (!args.isEmpty() && "ffmpeg".equals(args.get(0))) args.remove(0);
        args.add(0, "-nostdin");
        args.add(0, "ffmpeg");
        Process process;
        try {
            synchronized (job) {
                if (job.stopped) return;
                process = job.process = new ProcessBuilder(args).redirectErrorStream(true).start();
            }
        } catch (IOException e) {
            subscriber.onError(e.getMessage());
            return;
        }
        StringBuilder last = new StringBuilder();
        long durationUs = 0;
        try (InputStream in = process.getInputStream()) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                if (text.isEmpty()) continue;
                last.setLength(0);
                last.append(text);
                Matcher d = DURATION.matcher(text);
                if (durationUs == 0 && d.find()) durationUs = micros(d);
                Matcher t = TIME.matcher(text);
                if (t.find()) {
                    long timeUs = micros(t);
                    int progress = durationUs > 0 ? (int) Math.min(100, timeUs * 100 / durationUs) : 0;
                    subscriber.onProgress(progress, timeUs);
                }
            }
            int code = process.waitFor();
            if (job.isStopped()) return;
            if (code == 0) {
                subscriber.onProgress(100, durationUs);
                subscriber.onFinish();
            } else {
                subscriber.onError(last.toString());
            }
        } catch (IOException | InterruptedException e) {
            if (!job.isStopped()) subscriber.onError(String.valueOf(e.getMessage()));
        }
    }

    private static long micros(Matcher m) {
        double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
        return (long) (seconds * 1_000_000);
    }
}
