package icu.zhhll.util.ratelimiter;

public class SimpleRateLimiter {
    /**
     * 令牌桶上限
     */
    private int limit;
    /**
     * 令牌数
     */
    private int tokens = 0;

    /**
     * @param limit 一次桶的容量
     * @param speed 一秒内给桶加的令牌数
     */
    public SimpleRateLimiter(int limit, int speed){
        this.limit = limit;
        // The bucket starts full, so the first `limit` calls to execute succeed at once, before
        // any refill has run.
        this.tokens = this.limit;
        asyncTask(speed);
    }

    /**
     * 开启定时加令牌任务
     * @param speed 一秒内给桶加的令牌数
     */
    public void asyncTask(Integer speed){
        // The refill loop adds `speed` tokens about once per second and clamps the total to
        // `limit`. It runs as a daemon thread, so it does not keep the JVM from exiting.
        Thread refill = new Thread(() -> {
            while (true){
                try {
                    Thread.sleep(1000);
                    // 与execute持有同一把锁，避免并发修改令牌数
                    synchronized (this) {
                        // 加上新令牌后超过上限时，桶直接填满
                        if (tokens + speed> limit){
                            tokens = limit;
                            System.out.println("令牌桶满了！！！");
                            continue;
                        }
                        tokens += speed;
                    }
                } catch (InterruptedException ignore) {

                }
            }
        });
        refill.setDaemon(true);
        refill.start();
    }

    /**
     * 请求访问令牌是否合法
     * @return 是否需要执行本次访问
     */
    public synchronized boolean execute(){
        // Each call takes exactly one token. With no tokens left it returns false at once and does
        // not wait.
        if (tokens > 0){
            tokens -= 1;
            return true;
        }
        return false;
    }


}
