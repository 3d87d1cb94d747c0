#!/usr/bin/env bash
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/cp >&2
start() { java -cp target/classes:$(cat target/cp) org.bukkit.plugin.java.JavaPlugin "$@"; }
passed=0
for sql in false true; do
	rm -rf plugins && mkdir -p plugins/PersonalMOTD
	mariadb -uroot -e "DROP DATABASE IF EXISTS minecraft"
	sed "s/: false/: $sql/" src/main/resources/config.yml > plugins/PersonalMOTD/config.yml
	start Steve@10.0.0.1 Alex@10.0.0.1 Alex@10.0.0.2
	$sql && rm -f plugins/*/data.yml
	[ "$(start 10.0.0.1 10.0.0.2 10.0.0.3)" = $'Welcome back, Steve!\nHello Alex!\nA Minecraft Server' ] && ((++passed))
done
echo "$passed passed, $((2 - passed)) failed"
[ $passed = 2 ]
